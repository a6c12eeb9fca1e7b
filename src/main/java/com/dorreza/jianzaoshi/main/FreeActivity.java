/*
 * Shows a page made of one long image chosen by the stored subject: id 1 gets `icon_free_2`, and
 * any other id gets `icon_free_1`. The back view closes the screen, and `getData` loads nothing.
 */
package com.dorreza.jianzaoshi.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.exam.adapter.LongImageAdapter;
import com.dorreza.jianzaoshi.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeActivity
        extends BaseActivity
        implements View.OnClickListener {

    /**
     * Plain launcher; unlike `MainActivity.actionStart` it leaves the calling screen open.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, FreeActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<Object> mData = new ArrayList<>();
        // Needs a stored subject. The single drawable id is the only list item handed to
        // `LongImageAdapter`.
        mData.add(MMKVUtils.getSubjectData().getSubject_id() == 1 ? R.mipmap.icon_free_2 : R.mipmap.icon_free_1);
        LongImageAdapter mAdapter = new LongImageAdapter(mData, 2);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void getData(int currentIndex, boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back) {
            finish();
        }
    }
}
