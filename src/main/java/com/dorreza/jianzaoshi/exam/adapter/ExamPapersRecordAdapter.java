/*
 * Binds an exam record (ExamPapersItemBean) to an item_exam_papers_read row with its title, update
 * time, a coloured score line and a button label. initTextColor builds the score line as an HTML
 * string, and Html.fromHtml renders it.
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

public class ExamPapersRecordAdapter extends BaseQuickAdapter<ExamPapersItemBean, BaseViewHolder> {
    public ExamPapersRecordAdapter(@Nullable List<ExamPapersItemBean> data) {
        super(R.layout.item_exam_papers_read, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPapersItemBean item) {
        helper.setText(R.id.item_exam_papers_title, item.getPaper_title());
        // The time is appended to the label as it is, so a null update time shows as the text
        // null.
        helper.setText(R.id.item_exam_updata_time, "时间：" + item.getUpdatetime());
        helper.setText(R.id.item_exam_score_show, Html.fromHtml(initTextColor("得分:", String.valueOf(item.getScore()), null)));
        // Here an is_finish of 0 picks the continue label and any other value picks the
        // view-details label, which is the reverse of the test in ExamListAdapter.
        helper.setText(R.id.item_exam_button, item.getIs_finish() == 0 ? "继续做题" : "查看详情");

    }

    /**
     * Emits a grey label run and an accent-coloured value run. The trailing run, in a darker
     * #666666 grey, appears only for a non-empty afterStr, which the score line in this adapter
     * never passes.
     */
    public String initTextColor(String initStr, String color, String afterStr) {
        //灰色
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("<font color=\"#8894A5\">");
        strBuffer.append(initStr);
        strBuffer.append("</font>");
        //颜色
        strBuffer.append("<font color=\"#5468FF\">");
        strBuffer.append(color);
        strBuffer.append("</font>");
        //灰色
        if (!TextUtils.isEmpty(afterStr)){
            strBuffer.append("<font color=\"#666666\">");
            strBuffer.append(afterStr);
            strBuffer.append("</font>");
        }
        return strBuffer.toString();
    }
}
