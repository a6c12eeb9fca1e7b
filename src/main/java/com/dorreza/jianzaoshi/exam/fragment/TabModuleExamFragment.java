/*
 * Lists the chapters of the current subject, fetched from the server into a ChapterAdapter, with
 * an empty view shown when there are none. While the user is logged out, an image footer invites
 * them to log in, and tapping it opens a confirm dialog whose confirm button starts the login
 * screen. A login-event observer removes the footer on event type 1, re-adds it on type 4, and
 * refetches the chapter list on every event.
 */
package com.dorreza.jianzaoshi.exam.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.practice.adapter.ChapterAdapter;
import com.dorreza.jianzaoshi.practice.bean.ChapterBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterFirstBean;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 自定义模拟
 */
public class TabModuleExamFragment extends BaseFragment {

    private ChapterAdapter chapterAdapter;

    public static TabModuleExamFragment newInstance(int index) {
        TabModuleExamFragment fragment = new TabModuleExamFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the subject id once, at view creation, while getData reads the id
        // again on each request.
        chapterAdapter = new ChapterAdapter(MMKVUtils.getSubjectData().getSubject_id());
        recyclerView.setAdapter(chapterAdapter);
        // A single ImageView instance serves as the footer. It is removed and re-added by the
        // observer, and its click listener is set only once.
        ImageView imageView = new ImageView(getContext());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //登录
                DialogUtils.currencyDialog(getContext(), "登录即可查看更多章节", "取消", R.color.color_666666, "登录", R.color.color_5468FF, true, new DialogUtils.I_CURRENCY_DIALOG() {
                    @Override
                    public void cancel(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(AlertDialog dialog) {
                        dialog.dismiss();
                        UmLoginActivity.actionStart(getActivity(), 0);
                    }
                });
            }
        });
        imageView.setImageResource(R.mipmap.icon_gengduozhangjie);
        // The initial footer choice is made from the login state at view creation. After that,
        // only the observer changes it.
        if (!MMKVUtils.isLogin()) chapterAdapter.setFooterView(imageView);
        // The empty layout appears whenever the adapter's data list is empty, including before the
        // first reply arrives.
        chapterAdapter.setEmptyView(R.layout.view_empty);
        //做一个登陆，登出监听，实时更新UI
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                // Event types other than 1 and 4 leave the footer unchanged, but they still
                // trigger the reload below.
                switch (loginEvent.getmType()) {
                    case 1:
                        //登录
                        chapterAdapter.removeAllFooterView();
                        break;
                    case 4:
                        //退出
                        chapterAdapter.setFooterView(imageView);
                        break;
                }
                // Every login event refetches the list, because the chapters offered can depend on
                // the login state.
                getData(1, false);
            }
        });
    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        ChapterModel.getChapterList(getContext(), MMKVUtils.getSubjectData().getSubject_id(), new JsonCallback<ChapterBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<ChapterBean> response) {
                // A null body or null data returns early and keeps the list already shown.
                if (response.body() == null || response.body().getData() == null) return;
                List<ChapterFirstBean> list = response.body().getData().getList();
                // setList replaces the whole data set rather than appending to it.
                chapterAdapter.setList(list);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_module_exam;
    }
}
