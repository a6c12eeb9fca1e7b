/*
 * Builds the "mine" tab: a fixed list of menu rows under a header that shows the signed-in phone
 * number, and sends taps on rows, the header and the settings button to other screens. initView
 * creates mineList and the header. getData then writes to the header's mine_phone view, so it
 * depends on initView having run first. Rows are dispatched by their title string, so each title
 * added in initView must match a case label in onItemClick exactly. Three rows open only when
 * MMKVUtils.isLogin() is true; otherwise the login screen opens instead.
 */
package com.dorreza.jianzaoshi.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseFragment;
import com.dorreza.jianzaoshi.exam.ExamErrorListActivity;
import com.dorreza.jianzaoshi.exam.ExamPapersListActivity;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.mine.FeedbackActivity;
import com.dorreza.jianzaoshi.mine.SettingActivity;
import com.dorreza.jianzaoshi.mine.adapter.MineAdapter;
import com.dorreza.jianzaoshi.mine.bean.MineBean;
import com.dorreza.jianzaoshi.practice.CollectActivity;
import com.dorreza.jianzaoshi.utils.CheckUtils;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class MinePageFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {
    /**
     * Header text view; shows the masked mobile number when signed in, and LoginEvent type 4
     * resets it to the sign-in prompt.
     */
    private TextView mine_phone;
    /**
     * Backs the adapter; onItemClick looks up the tapped row here by position and reads its title.
     */
    private List<MineBean> mineList;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineList = new ArrayList<>();
        // Each MineBean holds an icon, the title that onItemClick matches on, and an optional
        // subtitle; only the contact row has a subtitle.
        mineList.add(new MineBean(R.mipmap.icon_mine_collection,"试题收藏",null));
        mineList.add(new MineBean(R.mipmap.icon_mine_wrong,"错题本",null));
        mineList.add(new MineBean(R.mipmap.icon_mine_record,"做题记录",null));
        mineList.add(new MineBean(R.mipmap.icon_mine_feedback2,"问题反馈",null));
        mineList.add(new MineBean(R.mipmap.icon_mine_xy2,"隐私政策",null));
        mineList.add(new MineBean(R.mipmap.icon_mine_zc2,"用户协议",null));
        mineList.add(new MineBean(R.mipmap.icon_mine_phone,"联系我们","周一至周五\n9:00-17:00"));

        MineAdapter adapter = new MineAdapter(mineList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Inflated with no parent so the adapter can attach it as its header row.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_view_mine_page, null, false);
        ImageView mine_image = headView.findViewById(R.id.mine_image);
        mine_phone = headView.findViewById(R.id.mine_phone);
        // The whole header group is the click target handled in onClick, not just the phone text.
        headView.findViewById(R.id.mine_group).setOnClickListener(this);
        adapter.setHeaderView(headView);
        contentView.findViewById(R.id.view_title_setting).setOnClickListener(this);
    }

    @Override
    protected void getData(int mType, boolean mIsRefresh) {
        // Fills the header at load time for a user who is already signed in; otherwise the
        // layout's own text stays.
        if (MMKVUtils.isLogin()){
            mine_phone.setText(CheckUtils.hidePhone(MMKVUtils.getLoginData().getMobile()));
        }
        // The observer is bound to this fragment's lifecycle. Type 1 re-reads the stored login
        // data and shows its masked mobile, type 4 restores the sign-in prompt, and any other type
        // leaves the header unchanged.
        LiveEventBus.get(LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                switch (loginEvent.getmType()){
                    case 1:
                        mine_phone.setText(CheckUtils.hidePhone(MMKVUtils.getLoginData().getMobile()));
                        break;
                    case 4:
                        mine_phone.setText("登录/注册");
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_title_setting:
                //设置
                SettingActivity.actionStart(getActivity());
                break;
            case R.id.mine_group:
                //登录注册
                if (MMKVUtils.isLogin()){
                    SettingActivity.actionStart(getActivity());
                }else {
                    UmLoginActivity.actionStart(getActivity(), 0);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A title with no matching case does nothing, so renaming a row without updating its case
        // makes it unclickable.
        switch (mineList.get(position).getTitle()){
            case "试题收藏":
                // The collection, wrong-answer and record screens each get the subject id read
                // from MMKVUtils at click time; without login, the login screen opens with mode 0
                // instead.
                if (MMKVUtils.isLogin()){
                    CollectActivity.actionStart(getContext(),MMKVUtils.getSubjectData().getSubject_id());
                }else {
                    UmLoginActivity.actionStart(getContext(), 0);
                }
                break;
            case "错题本":
                if (MMKVUtils.isLogin()){
                    ExamErrorListActivity.actionStart(getContext(),MMKVUtils.getSubjectData().getSubject_id());
                }else {
                    UmLoginActivity.actionStart(getContext(), 0);
                }
                break;
            case "做题记录":
                if (MMKVUtils.isLogin()){
                    ExamPapersListActivity.actionStart(getContext(),MMKVUtils.getSubjectData().getSubject_id());
                }else {
                    UmLoginActivity.actionStart(getContext(), 0);
                }
                break;
            case "问题反馈":
                FeedbackActivity.actionStart(getActivity());
                break;
            case "隐私政策":
                // Both the policy and the agreement pages load HTML files bundled in the app's
                // assets.
                WebActivity.actionStart(getActivity(),"file:///android_asset/PrivacyPolicy.html","隐私政策");
                break;
            case "用户协议":
                WebActivity.actionStart(getActivity(),"file:///android_asset/RegistrAgreement.html","用户协议");
                break;
            case "联系我们":
                DialogUtils.phoneDialog(getActivity());
                break;
        }
    }
}
