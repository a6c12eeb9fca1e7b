/*
 * Shows a summary of one exam paper before it starts and opens ExamInfoActivity when the button is
 * pressed. The paper comes in as a serializable MockInfoBean.DataBean extra. The incoming exam
 * type passes through getPageType, both to choose the icon and before it is handed on. A time
 * length of zero blocks the start with a toast.
 */
package com.dorreza.jianzaoshi.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.base.BaseActivity;
import com.dorreza.jianzaoshi.practice.bean.MockInfoBean;
import com.dorreza.jianzaoshi.utils.ToastUtils;

public class StartTheExamActivity extends BaseActivity implements View.OnClickListener {


    private int pageType;
    /**
     * Null when the extra is missing. In that case the text views keep their layout defaults and
     * the button does nothing.
     */
    private MockInfoBean.DataBean dataBean;

    private int chapter_category;

    public static void actionStart(Context context, int pageType, int chapter_category, MockInfoBean.DataBean dataBean) {
        Intent intent = new Intent(context, StartTheExamActivity.class);
        intent.putExtra("EXAM_TYPE", pageType);
        intent.putExtra("CHAPTER_CATEGORY", chapter_category);
        // The bean travels as a Serializable extra and is read back with getSerializableExtra.
        intent.putExtra("MACK_INFO", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_the_exam;
    }

    @Override
    protected int initActionBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pageType = getIntent().getIntExtra("EXAM_TYPE", -1);
        chapter_category = getIntent().getIntExtra("CHAPTER_CATEGORY", -1);
        dataBean = (MockInfoBean.DataBean) getIntent().getSerializableExtra("MACK_INFO");

        ImageView typeImage = findViewById(R.id.mack_info_type);
        // The mock-exam icon shows when the mapped type is EXAM_TYPE_MO_NI. Any other result,
        // including the unmapped 0, shows the past-paper icon.
        typeImage.setImageResource(getPageType(pageType) == ExamInfoActivity.EXAM_TYPE_MO_NI ? R.mipmap.icon_exam_moni : R.mipmap.icon_exam_zhenti);
        TextView paperTitle = findViewById(R.id.paper_title);
        TextView projectTitle = findViewById(R.id.project_title);
        TextView subjectTitle = findViewById(R.id.subject_title);
        TextView totalScore = findViewById(R.id.total_score);
        TextView timeLength = findViewById(R.id.time_length);
        Button button = findViewById(R.id.mack_info_button);
        if (dataBean != null) {
            paperTitle.setText(dataBean.getPaper_title());
            projectTitle.setText("所属项目：" + dataBean.getProject_title());
            subjectTitle.setText("所属科目：" + dataBean.getSubject_title());
            totalScore.setText("试题总分：" + dataBean.getTotal_score() + "分");
            // The stored length is divided by 60 to show minutes, so 5400 is shown as 90.
            timeLength.setText("答题时常：" + dataBean.getTime_length() / 60 + "分钟");
            // is_finish 1 shows the start label. Any other value shows the continue label.
            button.setText(dataBean.getIs_finish() == 1 ? "开始做题" : "继续做题");
        }
        View backView = findViewById(R.id.view_back);
        backView.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    protected void getData(int pageCount, boolean isLoadMore) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_back) {
            finish();
        } else if (id == R.id.mack_info_button) {
            if (dataBean == null) {
                return;
            }
            // A length of zero means the exam is not open yet, so a toast is shown and nothing
            // starts.
            if (dataBean.getTime_length() == 0) {
                ToastUtils.show(this, "考试尚未开放，敬请期待！");
                return;
            }
            // The mapped type is passed on, so an incoming 1 or 2 arrives as an ExamInfoActivity
            // constant.
            ExamInfoActivity.actionStart(StartTheExamActivity.this, getPageType(pageType), chapter_category, dataBean, true);
        }
    }

    // Maps the exam type of this page to the page type passed on to ExamInfoActivity
    private int getPageType(int pageType) {
        // 1 and EXAM_TYPE_MO_NI map to EXAM_TYPE_MO_NI, and 2 and EXAM_TYPE_ZHEN_TI map to
        // EXAM_TYPE_ZHEN_TI. Because the case labels must differ, both constants are distinct from
        // 1 and 2. Any other value, such as the -1 default, falls through to 0.
        switch (pageType) {
            case 1:
            case ExamInfoActivity.EXAM_TYPE_MO_NI:
                return ExamInfoActivity.EXAM_TYPE_MO_NI;
            case 2:
                return ExamInfoActivity.EXAM_TYPE_ZHEN_TI;
            case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                return ExamInfoActivity.EXAM_TYPE_ZHEN_TI;
        }
        return 0;
    }
}
