/*
 * Shows a wrong-answer book for one chapter category: a list of question types with their count of
 * wrongly answered questions. Each time the screen resumes and the user is logged in, the counts
 * are fetched through ExamModel and replace the adapter's list. Tapping an item's redo or analysis
 * button opens ChapterActivity for that type's wrong questions, passing the category given at
 * launch.
 */
package com.dorreza.jianzaoshi.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.exam.model.ExamModel;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.adapter.CollectAdapter;
import com.dorreza.jianzaoshi.practice.bean.CollectDataBean;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ExamErrorListActivity extends BaseActivity implements View.OnClickListener {
    public static final String CHAPTER_CATEGORY = "CHAPTER_CATEGORY";
    private CollectAdapter collectAdapter;
    private int chapter_category;

    /**
     * Callers must supply the category here, because initView reads it back from the intent under
     * the same key.
     */
    public static void actionStart(Context context, int chapter_category) {
        Intent intent = new Intent(context, ExamErrorListActivity.class);
        intent.putExtra(CHAPTER_CATEGORY, chapter_category);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The literal key matches CHAPTER_CATEGORY; without the extra the category is -1, and that
        // value is still sent in requests and to ChapterActivity.
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", -1);
        findViewById(R.id.view_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_title)).setText("错题本");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<CollectDataBean.CollectItemBean> datas = new ArrayList<>();
        collectAdapter = new CollectAdapter(datas, 2);
        recyclerView.setAdapter(collectAdapter);
        // Until a fetch succeeds with a list, for example when logged out, the adapter holds no
        // rows and shows this empty layout.
        collectAdapter.setEmptyView(R.layout.view_empty);
        // Only these two registered child ids reach the listener below, so the switch needs no
        // default branch.
        collectAdapter.addChildClickViewIds(R.id.collect_again, R.id.collect_analysis);
        collectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CollectDataBean.CollectItemBean itemBean = collectAdapter.getData().get(position);
            // A type with zero wrong questions gets a toast instead of opening ChapterActivity
            // with nothing to show.
            if (itemBean.getNum() == 0) {
                ToastUtils.show(this, "该题型暂无错题!");
                return;
            }
            // ChapterActivity mode: ERROR_AGAIN (6) redoes the questions, ERROR_PREVIEW (5) shows their analysis
            switch (view.getId()) {
                case R.id.collect_again:
                    ChapterActivity.actionStartErrorAndCollect(this, ChapterActivity.ACTION_TYPE_ERROR_AGAIN, chapter_category, itemBean.getName(), itemBean.getQtype(), itemBean.getNum());
                    break;
                case R.id.collect_analysis:
                    ChapterActivity.actionStartErrorAndCollect(this, ChapterActivity.ACTION_TYPE_ERROR_PREVIEW, chapter_category, itemBean.getName(), itemBean.getQtype(), itemBean.getNum());
                    break;
            }
        });
    }

    @Override
    protected void getData(int page, boolean showDialog) {
        // When logged out, no request is made and whatever the adapter already holds stays on
        // screen.
        if (!MMKVUtils.isLogin()) {
            return;
        }
        ExamModel.getExamErrorNumData(this, chapter_category, new JsonCallback<CollectDataBean>(this, true) {
            @Override
            public void onSuccess(Response<CollectDataBean> response) {
                CollectDataBean body = response.body();
                CollectDataBean.DataBean dataBean = body.getData();
                // A missing data object or list leaves the current rows untouched rather than
                // clearing them.
                if (dataBean == null) {
                    return;
                }
                List<CollectDataBean.CollectItemBean> datas = dataBean.getList();
                if (datas != null) {
                    // setList replaces every row, so repeated fetches never duplicate entries.
                    collectAdapter.setList(datas);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, including the first, refreshes the counts after returning
        // from ChapterActivity.
        getData(1, false);
    }
}
