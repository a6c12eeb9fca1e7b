/*
 * Shows, for one chapter, a list of question types with how many of each the user has collected,
 * and opens the question screen for a chosen type. The chapter id arrives as an Intent extra set
 * by actionStart and is read once in initView. Every load and every click then reuses it. Loading
 * happens in onResume through ChapterModel.myCollect, so the counts refresh whenever the screen
 * comes back to the front, and rows whose count is zero refuse to open.
 */
package com.dorreza.jianzaoshi.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.practice.adapter.CollectAdapter;
import com.dorreza.jianzaoshi.practice.bean.CollectDataBean;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity implements View.OnClickListener {

    private int chapter_id;
    private CollectAdapter collectAdapter;

    /**
     * Callers must use this starter or supply the same CHAPTER_ID extra. Otherwise initView falls
     * back to -1, and that value is sent in the request and passed on to ChapterActivity.
     */
    public static void actionStart(Context context, int chapter_id) {
        Intent intent = new Intent(context, CollectActivity.class);
        intent.putExtra("CHAPTER_ID", chapter_id);
        context.startActivity(intent);
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chapter_id = getIntent().getIntExtra("CHAPTER_ID", -1);

        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_title)).setText("试题收藏");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts on an empty list and is filled later by setList, so the empty view
        // shows until data arrives. It stays if the response carries no list.
        ArrayList<CollectDataBean.CollectItemBean> list = new ArrayList<>();
        int type = 1; //1=收藏、2=错题
        // Type 1 selects the first of the two count labels in CollectAdapter; type 2 would select
        // the other.
        collectAdapter = new CollectAdapter(list, type);
        recyclerView.setAdapter(collectAdapter);
        collectAdapter.setEmptyView(R.layout.view_empty);

        // Only these two child views raise onItemChildClick, so a tap on any other part of the row
        // does nothing here.
        collectAdapter.addChildClickViewIds(R.id.collect_again);
        collectAdapter.addChildClickViewIds(R.id.collect_analysis);
        collectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CollectDataBean.CollectItemBean bean = collectAdapter.getData().get(position);
                // A zero count stops here with a toast, so ChapterActivity is never opened for a
                // type with no questions.
                if (bean.getNum() == 0) {
                    ToastUtils.show(CollectActivity.this, "该题型暂无收藏!");
                    return;
                }
                switch (view.getId()) {
                    //全部解析
                    case R.id.collect_analysis:
                        // The mode, preview here and again below, is the only difference between
                        // the two buttons. Name, type and count come from the row.
                        ChapterActivity.actionStartErrorAndCollect(CollectActivity.this, ChapterActivity.ACTION_TYPE_COLLECT_PREVIEW, chapter_id, bean.getName(), bean.getQtype(), bean.getNum());
                        break;
                    case R.id.collect_again:
                        ChapterActivity.actionStartErrorAndCollect(CollectActivity.this, ChapterActivity.ACTION_TYPE_COLLECT_AGAIN, chapter_id, bean.getName(), bean.getQtype(), bean.getNum());
                        break;
                }
            }
        });
    }


    @Override
    protected void getData(int page, boolean isMoreData) {
        // Without a login no request is made, and the list keeps whatever it last showed.
        if (!MMKVUtils.isLogin())return;

        // page and isMoreData are not used, so every call reloads the whole list for chapter_id.
        ChapterModel.myCollect(this, chapter_id, new JsonCallback<CollectDataBean>(this, true) {
            @Override
            public void onSuccess(Response<CollectDataBean> response) {
                CollectDataBean.DataBean dataBean = response.body().getData();
                // A missing data block or a missing list leaves the current rows unchanged instead
                // of clearing them.
                if (dataBean == null) return;
                ArrayList<CollectDataBean.CollectItemBean> itemBeans = dataBean.getList();
                if (itemBeans != null) {
                    collectAdapter.setList(itemBeans);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, and not only once in initView, makes counts changed in ChapterActivity
        // visible after returning.
        getData(1, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }
}
