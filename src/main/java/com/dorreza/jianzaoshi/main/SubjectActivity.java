/*
 * Lets the user pick an exam subject from a fixed list of two and saves it as the current subject
 * before opening MainActivity. Tapping a row passes its position to the adapter's actionSelector.
 * The confirm button reads the adapter's getSelect() list, stores its first entry through
 * MMKVUtils and moves on, or shows a toast when the list is empty. Nothing is loaded from the
 * network, so getData does nothing.
 */
package com.dorreza.jianzaoshi.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.login.adapter.SubjectAdapter;
import com.dorreza.jianzaoshi.login.bean.SubjectBean;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity {

    private SubjectAdapter subjectAdapter;

    public static void actionStart(Context context, int is_finish) {
        Intent intent = new Intent(context, SubjectActivity.class);
        context.startActivity(intent);
        // A value of 1 also closes the calling screen; the cast means context must then be an
        // Activity, or a ClassCastException is thrown after the new screen has already been
        // started.
        if (is_finish == 1) {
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
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<SubjectBean> subjectBeans = new ArrayList<>();
        // The ids are fixed here and travel with the bean, so the saved selection carries both the
        // id and the title shown in the row.
        subjectBeans.add(new SubjectBean(9, "一级建造师"));
        subjectBeans.add(new SubjectBean(1, "二级建造师"));
        subjectAdapter = new SubjectAdapter(subjectBeans);
        recyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                subjectAdapter.actionSelector(position);
            }
        });
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<SubjectBean> select = subjectAdapter.getSelect();
                // Only the first selected entry is saved. With an empty selection the user stays
                // on this screen and sees the toast.
                if (select.size() > 0) {
                    MMKVUtils.saveSubjectData(select.get(0));
                    MainActivity.actionStart(SubjectActivity.this);
                } else {
                    ToastUtils.show(SubjectActivity.this, "请选择科目");
                }
            }
        });
    }

    @Override
    protected void getData(int page, boolean isRefresh) {

    }

}
