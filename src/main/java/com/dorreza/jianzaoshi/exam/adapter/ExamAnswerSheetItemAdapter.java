/*
 * Draws one numbered cell of the answer sheet, styled by whether it is the current question,
 * answered, or unanswered.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.bean.AnswerBean;

import java.util.List;

public class ExamAnswerSheetItemAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {

    public ExamAnswerSheetItemAdapter(List<AnswerBean> data) {
        super(R.layout.item_exam_answer_sheet_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnswerBean item) {
        // The show position is zero-based, so 0 is displayed as "1".
        helper.setText(R.id.item_exam_info, String.valueOf(item.getShow_position()+1));
        String selector_answer = item.getSelector_answer();
        // The current-position flag takes precedence, so the current cell is filled grey even if
        // it has been answered. Otherwise a null or empty selection gives a grey outline and any
        // non-empty selection gives the coloured outline.
        if (item.isPosition()){
            refreshData(helper, R.drawable.bg_exam_oval_cccccc, R.color.color_FFFFFF);
        }else {
            if (TextUtils.isEmpty(selector_answer)){
                refreshData(helper, R.drawable.bg_exam_oval_stroke_aaaaaa, R.color.color_999999);
            }else {
                refreshData(helper, R.drawable.bg_exam_oval_stroke_3e7eff, R.color.color_30CBC2);
            }
        }
    }

    private void refreshData(@NonNull BaseViewHolder helper, int backgroundRes, int textColorRes){
        helper.setBackgroundResource(R.id.item_exam_info, backgroundRes);
        helper.setTextColorRes(R.id.item_exam_info, textColorRes);
    }
}
