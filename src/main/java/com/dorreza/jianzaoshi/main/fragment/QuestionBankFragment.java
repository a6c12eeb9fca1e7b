/*
 * Shows the chapter list for the currently saved subject, with an information header and, for
 * guests, a footer that offers login. initView sets the title, turns off both pull-to-refresh and
 * load-more, builds the adapter with empty, header and footer views, and subscribes to login
 * events. getData fetches the chapters for the saved subject id and replaces the adapter's list. A
 * login event removes or re-adds the guest footer and then reloads. Tapping the title opens
 * SubjectActivity without closing the host activity.
 */
package com.dorreza.jianzaoshi.main.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.main.SubjectActivity;
import com.dorreza.jianzaoshi.login.bean.SubjectBean;
import com.dorreza.jianzaoshi.questionbank.adapter.ChapterAdapter;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterBean;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterFirstBean;
import com.dorreza.jianzaoshi.questionbank.model.ChapterModel;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.view.InformationView;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class QuestionBankFragment extends BaseFragment implements View.OnClickListener {

    private ChapterAdapter chapterAdapter;
    private View foot_view_login;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        TextView view_title = view.findViewById(R.id.view_title);
        view_title.setOnClickListener(this);
        SubjectBean subjectBean = MMKVUtils.getSubjectData();
        // The saved subject may be absent, and in that case the title keeps the text from the
        // layout.
        if (subjectBean != null) view_title.setText(subjectBean.getSubject_title());

        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));//添加经典Header
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));//添加经典Footer
        // Both gestures are switched off, so the header and footer set above stay hidden. The list
        // changes only through getData calls.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        chapterAdapter = new ChapterAdapter();
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setEmptyView(R.layout.view_empty);
        chapterAdapter.setHeaderView(new InformationView(getContext(), null));
        // 游客登录提醒
        foot_view_login = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_login, null, false);
        // The footer is kept in a field so the login observer can remove and re-add this same view
        // instance. Tapping it opens a dialog that either dismisses itself or opens LoginActivity.
        foot_view_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.loginDialog(getContext(), "登录即可查看更多章节", "取消", "登录", true, new DialogUtils.I_LoginDialog() {
                    @Override
                    public void cancel(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(AlertDialog dialog) {
                        dialog.dismiss();
                        LoginActivity.actionStart(getActivity(), 0);
                    }
                });
            }
        });
        // Only guests get the footer at start; a logged-in user sees the list without it.
        if (!MMKVUtils.isLogin()) {
            chapterAdapter.setFooterView(foot_view_login);
        }

        // The fragment is the lifecycle owner, so events stop arriving once it is destroyed. Any
        // message other than the login one, such as a logout, puts the footer back. Either way the
        // chapter list is fetched again.
        LiveEventBus
                .get("LIVE_EVENT_KEY_LOGIN", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String message) {
                        if (message.equals("登录")) {
                            chapterAdapter.removeFooterView(foot_view_login);
                        } else {
                            chapterAdapter.setFooterView(foot_view_login);
                        }
                        getData(1, false);
                    }
                });
    }

    @Override
    protected void getData(int page, boolean isRefresh) {
        // The saved subject is read without a null check, so this call needs a stored subject,
        // unlike initView. page and isRefresh are not used; each call reloads the whole list.
        ChapterModel.getChapterList(getContext(), MMKVUtils.getSubjectData().getSubject_id(), new JsonCallback<ChapterBean>(getContext(), false) {
            @Override
            public void onSuccess(Response<ChapterBean> response) {
                // A missing body or data leaves the current list as it is instead of clearing it.
                if (response.body() != null && response.body().getData() != null) {
                    List<ChapterFirstBean> firstBeans = response.body().getData().getList();
                    chapterAdapter.setList(firstBeans);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_title:
                // Passing 0 keeps the hosting activity open beneath SubjectActivity.
                SubjectActivity.actionStart(getContext(), 0);
                break;
            // Clicks from any other view are ignored.
            default:
        }
    }
}
