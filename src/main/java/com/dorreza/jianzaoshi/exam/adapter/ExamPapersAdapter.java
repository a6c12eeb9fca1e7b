/*
 * Binds each ExamPapersItemBean to an item_exam_papers row that shows the paper title, a count
 * line and an average-score line. initTextColor builds both lines as HTML strings, and
 * Html.fromHtml turns them into styled text.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.bean.ExamPapersItemBean;

import java.util.List;

public class ExamPapersAdapter extends BaseQuickAdapter<ExamPapersItemBean, BaseViewHolder> {

    public ExamPapersAdapter(@Nullable List<ExamPapersItemBean> data) {
        super(R.layout.item_exam_papers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPapersItemBean item) {
        helper.setText(R.id.item_exam_papers_title, item.getPaper_title());
        // String.valueOf turns the count and the score into text, and only the count line carries
        // a trailing unit run.
        helper.setText(R.id.item_exam_count_show, Html.fromHtml(initTextColor("已做：",String.valueOf(item.getCount()),"次")));
        helper.setText(R.id.item_exam_score_show, Html.fromHtml(initTextColor("平均得分：",String.valueOf(item.getAvg_score()),null)));

    }


    /**
     * Builds a #999999 grey label run, an accent-coloured value run and, only for a non-null,
     * non-empty afterStr, a trailing grey run. For example, the score call passes null and so gets
     * two runs.
     */
    public String initTextColor(String initStr, String color, String afterStr) {
        //灰色
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("<font color=\"#999999\">");
        strBuffer.append(initStr);
        strBuffer.append("</font>");
        //颜色
        strBuffer.append("<font color=\"#5468FF\">");
        strBuffer.append(color);
        strBuffer.append("</font>");
        //灰色
        if (!TextUtils.isEmpty(afterStr)){
            strBuffer.append("<font color=\"#999999\">");
            strBuffer.append(afterStr);
            strBuffer.append("</font>");
        }
        return strBuffer.toString();
    }
}
