/*
 * Shows the answer sheet of an exam grouped by question type and reports the chosen question back
 * to the caller. actionStart sends the question list as a parcelable extra and starts this screen
 * for a result. getData, which BaseActivity calls after initView, splits the list into sections
 * and fills the adapter's list. A tap in the adapter comes back through onItemClick, which returns
 * the position and closes the screen.
 */
package com.dorreza.jianzaoshi.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.exam.adapter.ExamAnswerSheetAdapter;
import com.dorreza.jianzaoshi.exam.bean.AnswerBean;
import com.dorreza.jianzaoshi.exam.bean.AnswerSheetBean;
import com.dorreza.jianzaoshi.utils.LogUtils;

import java.util.ArrayList;

/**
 * 考试页面的答题卡
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener, ExamAnswerSheetAdapter.I_ExamAnswerSheetAdapter {

    private ExamAnswerSheetAdapter answerSheetAdapter;
    /**
     * Backing list shared with the adapter; getData adds to it and then notifies, so this same
     * instance has to be kept.
     */
    private ArrayList<AnswerSheetBean> answerSheetBeans;

    public static final String ANSWER_SHEET = "ANSWER_SHEET";
    public static final String ANSWER_POSITION = "ANSWER_POSITION";

    /**
     * The context has to be an Activity, because the result comes back to it under request code
     * 1002, with the chosen position under ANSWER_POSITION.
     */
    public static void actionStart(Context context, ArrayList<AnswerBean> data) {
        Intent intent = new Intent(context, ExamAnswerSheetActivity.class);
        intent.putParcelableArrayListExtra(ANSWER_SHEET, data);
        ((Activity) context).startActivityForResult(intent, 1002);
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_answer_sheet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        TextView view_title = findViewById(R.id.view_title);
        view_title.setText("答题卡");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        answerSheetBeans = new ArrayList<>();
        answerSheetAdapter = new ExamAnswerSheetAdapter(answerSheetBeans, this);
        recyclerView.setAdapter(answerSheetAdapter);
    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {


        ArrayList<AnswerBean> answerSheets  = getIntent().getParcelableArrayListExtra(ANSWER_SHEET);

        // Fixed sections for types 1 to 5. Any other item type, for example 0 or 6, falls into the
        // -1 "unsupported" section.
        AnswerSheetBean answerSheetBean1 = new AnswerSheetBean(1, "单项选择题");
        AnswerSheetBean answerSheetBean2 = new AnswerSheetBean(2, "配伍选择题");
        AnswerSheetBean answerSheetBean3 = new AnswerSheetBean(3, "综合分析选择题");
        AnswerSheetBean answerSheetBean4 = new AnswerSheetBean(4, "多项选择题");
        AnswerSheetBean answerSheetBean5 = new AnswerSheetBean(5, "综合分析题");
        AnswerSheetBean answerSheetBean6 = new AnswerSheetBean(-1, "不支持该题型");

        for (int i = 0; i < answerSheets.size(); i++) {

            // Stores each question's index in the received list before grouping, since grouping
            // alone loses it. For item types [2, 1, 2, 7] the indexes are 0 to 3: section 1 gets
            // index 1, section 2 gets 0 and 2, and the unsupported section gets 3.
            answerSheets.get(i).setShow_position(i);


            switch (answerSheets.get(i).getItem_type()) {
                case 1:
                    answerSheetBean1.getItems().add(answerSheets.get(i));
                    break;
                case 2:
                    answerSheetBean2.getItems().add(answerSheets.get(i));
                    break;
                case 3:
                    answerSheetBean3.getItems().add(answerSheets.get(i));
                    break;
                case 4:
                    answerSheetBean4.getItems().add(answerSheets.get(i));
                    break;
                case 5:
                    answerSheetBean5.getItems().add(answerSheets.get(i));
                    break;
                default:
                    answerSheetBean6.getItems().add(answerSheets.get(i));
                    break;
            }
        }

        // Empty sections are left out. Sections always appear in type order 1 to 5, whatever order
        // the questions arrive in, and the unsupported group comes last.
        if (answerSheetBean1.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean1);
        }

        if (answerSheetBean2.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean2);
        }

        if (answerSheetBean3.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean3);
        }

        if (answerSheetBean4.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean4);
        }

        if (answerSheetBean5.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean5);
        }

        if (answerSheetBean6.getItems().size() > 0) {
            answerSheetBeans.add(answerSheetBean6);
        }

        // A single notify after all sections are added refreshes the whole list at once.
        answerSheetAdapter.notifyDataSetChanged();

        LogUtils.e("TAG",new Gson().toJson(answerSheetBeans));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The launching intent is reused as the result, so the original ANSWER_SHEET list also
        // travels back along with the position.
        Intent data = getIntent();
        data.putExtra(ANSWER_POSITION,position);
        setResult(RESULT_OK, data);
        finish();
    }
}
