/*
 * Shows the result of a submitted exam, or a waiting message when no result is passed. actionStart
 * packs the page type, chapter category and an optional result bean. initView reads them back and
 * either fills the score header and per-type list or leaves the list empty, so the adapter shows
 * the "being graded" empty view. From a result the user can retake the paper after a network
 * check, or open full or wrong-only analysis.
 */
package com.dorreza.jianzaoshi.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.exam.adapter.ExamCorrectionAdapter;
import com.dorreza.jianzaoshi.exam.bean.ExamSubmitInfoBean;
import com.dorreza.jianzaoshi.exam.bean.QtypeItemBean;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.practice.bean.MockInfoBean;
import com.dorreza.jianzaoshi.practice.model.ChapterModel;
import com.dorreza.jianzaoshi.utils.LogUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ExamCorrectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both default to -1 when the extras are missing, and both are passed unchanged to the next
     * screens.
     */
    private int pageType,chapter_category;
    private ExamSubmitInfoBean infoBean;
    public static final String EXAM_DATA = "EXAM_DATA";

    /**
     * When isFinish is true the context is cast to Activity and finished, so callers passing true
     * must pass an Activity.
     */
    public static void actionStart(Context context, int pageType,int chapter_category, ExamSubmitInfoBean infoBean,boolean isFinish) {
        Intent intent = new Intent(context, ExamCorrectionActivity.class);
        intent.putExtra("EXAM_TYPE", pageType);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        if (infoBean != null) {
            intent.putExtra(EXAM_DATA, infoBean);
        }
        context.startActivity(intent);
        if (isFinish) ((Activity) context).finish();
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_correction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        TextView titleTv = findViewById(R.id.view_title);

        pageType = getIntent().getIntExtra("EXAM_TYPE", -1);
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", -1);
        infoBean = (ExamSubmitInfoBean) getIntent().getSerializableExtra(EXAM_DATA);
        LogUtils.e("TAG",new Gson().toJson(infoBean));

        TextView examTitle = findViewById(R.id.exam_title);

        TextView examRatio = findViewById(R.id.exam_ratio);
        TextView examTotalCount = findViewById(R.id.exam_total_count);
        TextView examWritedCount = findViewById(R.id.exam_writed_count);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<QtypeItemBean> qtypeItemBeans = new ArrayList<>();
        ExamCorrectionAdapter examCorrectionAdapter = new ExamCorrectionAdapter(qtypeItemBeans);
        recyclerView.setAdapter(examCorrectionAdapter);

        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, null, false);
        ImageView emptyIv = view.findViewById(R.id.empty_image);
        TextView emptyTv = view.findViewById(R.id.empty_message);
        emptyIv.setImageResource(R.mipmap.icon_exam_done);
        emptyTv.setText("试卷正在批阅中，请前往做题记录进行查看～");
        // The empty view appears whenever the list stays empty, which here happens exactly when no
        // result bean was passed.
        examCorrectionAdapter.setEmptyView(view);

        if (infoBean != null) {
            ArrayList<QtypeItemBean> list = infoBean.getQtype_list();

            // An extra entry with type -1 is placed at index 0, ahead of the per-type rows taken
            // from the result.
            qtypeItemBeans.add(0,new QtypeItemBean(-1));
            qtypeItemBeans.addAll(list);

            examCorrectionAdapter.setList(qtypeItemBeans);

            titleTv.setText("成绩单");
            examTitle.setText(infoBean.getPaper_title());

            // Score and total are converted to float and the percentage is truncated, not rounded.
            // For example, 72 of 120 gives 0.6 and "60%", while 119 of 120 gives 0.9917 and "99%".
            float ratio = Float.valueOf(infoBean.getScore()) / Float.valueOf(infoBean.getTotal_score());
            examRatio.setText((int) (ratio * 100) + "%");

            examTotalCount.setText(infoBean.getTotal_count());
            examWritedCount.setText(infoBean.getWrited_count());

            // The three action areas get listeners only in this branch, so the onClick cases that
            // read infoBean run only when it is set.
            findViewById(R.id.error_group).setOnClickListener(this);
            findViewById(R.id.all_analysis_group).setOnClickListener(this);
            findViewById(R.id.again_make_group).setOnClickListener(this);
        }else {
            titleTv.setText("交卷");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.again_make_group:
                // Fetches the paper's current record first. is_finish 0 means an unsubmitted
                // attempt exists, so a toast points the user to the practice record instead of
                // starting another attempt; a null data body does nothing.
                ChapterModel.getMockInfoData(this, chapter_category, infoBean.getPaper_id(), new JsonCallback<MockInfoBean>(this, false) {
                    @Override
                    public void onSuccess(Response<MockInfoBean> response) {
                        MockInfoBean.DataBean dataBean = response.body().getData();
                        if (dataBean==null)return;
                        if (dataBean.getIs_finish()==0){
                            ToastUtils.show(ExamCorrectionActivity.this,"当前试卷有未交卷的记录\n请在【做题记录】中继续做题！");
                        }else {
                            StartTheExamActivity.actionStart(ExamCorrectionActivity.this, pageType,chapter_category,dataBean);
                        }
                    }
                });
                break;
            case R.id.error_group:
                actionExamInfo(ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS);
                break;
            case R.id.all_analysis_group:
                actionExamInfo(ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS);
                break;
        }
    }

    /**
     * Builds a new DataBean holding only the user's answers and the cached paper file from the
     * result, and passes it with the chosen analysis type.
     */
    private void actionExamInfo(int exam_type) {

        MockInfoBean.DataBean dataBean = new MockInfoBean.DataBean();
        dataBean.setUser_answer(infoBean.getUser_answer());
        dataBean.setCache_file(infoBean.getCache_file());


        //整卷解析-9,错题解析-10
        ExamInfoActivity.actionStart(this, exam_type,chapter_category, dataBean, false);
    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {

    }
}
