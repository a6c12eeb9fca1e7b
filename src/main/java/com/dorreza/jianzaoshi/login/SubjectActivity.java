/*
 * Lets the user pick the exam subject, from two entries built in code. SubjectAdapter holds the
 * selection, and it is preloaded from MMKVUtils so the saved subject appears selected. The footer
 * button saves the first selected entry. The next step depends on ACTION_TYPE: from the splash
 * screen it goes on to UmLoginActivity with type 5; from the main settings it posts a LoginEvent
 * of type 6 and closes.
 */
package com.dorreza.jianzaoshi.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.login.adapter.SubjectAdapter;
import com.dorreza.jianzaoshi.login.bean.SubjectBean;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Both values are sent as the ACTION_TYPE extra and compared in onClick; any other value saves
     * the subject but navigates nowhere.
     */
    public static final int ACTION_TYPE_SPLASH = 1;//闪屏跳转
    public static final int ACTION_TYPE_MAIN_ACTIVITY = 2;//主设置->学科设置

    private int action_type;
    private SubjectAdapter subjectAdapter;

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("ACTION_TYPE", type);
        context.startActivity(intent);
        // When started from the splash screen, the calling screen is finished, so context must be
        // an Activity in that case or the cast throws.
        if (type == ACTION_TYPE_SPLASH) {
            ((Activity) context).finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives -1, which matches neither constant in onClick.
        action_type = getIntent().getIntExtra("ACTION_TYPE", -1);
        //顶部事件
        findViewById(R.id.view_back).setOnClickListener(this);//返回键
        ((TextView) findViewById(R.id.view_title)).setText("学科选择");//名称

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<SubjectBean> data = new ArrayList<>();
        // The first number given to each SubjectBean is its id, 9 and 1 here, and this is what
        // gets saved. The entries are not in numeric order.
        data.add(new SubjectBean(9, "一级建造师"));
        data.add(new SubjectBean(1, "二级建造师"));

        subjectAdapter = new SubjectAdapter(data);

        SubjectBean subjectData = MMKVUtils.getSubjectData();
        if (subjectData != null) {
            // The stored bean is added to the selection directly. Whether it counts as the same
            // item as a list entry depends on how SubjectBean and SubjectAdapter compare them.
            subjectAdapter.getSelect().add(subjectData);
        }

        recyclerView.setAdapter(subjectAdapter);

        //footView
        View footView = LayoutInflater.from(this).inflate(R.layout.jz_foot_view_setting, null, false);
        TextView confirmButton = footView.findViewById(R.id.sign_out);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this);

        // The confirm button lives in the adapter footer, so it scrolls with the list. Its id,
        // sign_out, is what onClick matches.
        subjectAdapter.setFooterView(footView);

        subjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection rules, such as single or multiple choice, live in
                // SubjectAdapter.actionSelector; this screen only forwards the clicked position.
                subjectAdapter.actionSelector(position);
            }
        });

    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.sign_out:
                ArrayList<SubjectBean> select = subjectAdapter.getSelect();
                if (select.size() > 0) {
                    // Only element 0 is saved. If the adapter ever allows several selections, the
                    // others are ignored.
                    MMKVUtils.saveSubjectData(select.get(0));

                    switch (action_type) {
                        case ACTION_TYPE_SPLASH:
                            // Type 5 makes UmLoginActivity.actionStart finish this screen. It also
                            // makes every exit from the login flow go to MainActivity.
                            UmLoginActivity.actionStart(this, 5);
                            break;
                        case ACTION_TYPE_MAIN_ACTIVITY:
                            // Type 6 is posted for other screens observing LoginEvent.
                            // LoginActivity only reacts to type 1, so this does not close it.
                            LiveEventBus.get(LoginEvent.class).post(new LoginEvent(6));
                            finish();
                            break;
                    }
                } else {
                    ToastUtils.show(this, "请选择科目");
                }
                break;
        }
    }
}
