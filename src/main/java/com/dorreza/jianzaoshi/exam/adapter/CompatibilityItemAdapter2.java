/*
 * Renders one option label in a matching question's grid. Its text colour and background depend on
 * whether the parent question has a selection, on the action type, and on how this label compares
 * with the selection and the correct answer. Selection state lives only in the shared QuItemBean,
 * so after a tap the parent must refresh this adapter for the styling to change.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.practice.bean.CompatibilityItemBean;
import com.dorreza.jianzaoshi.practice.bean.QuItemBean;

import java.util.List;

public class CompatibilityItemAdapter2 extends BaseQuickAdapter<CompatibilityItemBean, BaseViewHolder> {
    /**
     * Parent question shared with the bottom adapter; its selector answer changes on taps and is
     * reread on every bind.
     */
    private QuItemBean quItemBean;
    private int action_type;
    public CompatibilityItemAdapter2(List<CompatibilityItemBean> data, QuItemBean quItemBean, int action_type) {
        super(R.layout.item_compatibility_bottom_qu, data);
        this.quItemBean = quItemBean;
        this.action_type = action_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompatibilityItemBean item) {
        helper.setText(R.id.item_qu_number, item.getType_number());
        if (TextUtils.isEmpty(quItemBean.getSelector_answer())){
            // With no selection, answer mode draws every label neutral, and analysis mode fills
            // only the correct label green. Any other action type sets no style, so a recycled
            // label keeps the styling from its previous bind.
            switch (action_type){
                case ExamInfoActivity.EXAM_TYPE_MO_NI:
                case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                    refreshData(helper, R.color.color_333333, R.drawable.bg_radius_f7f7f7_5);
                    break;
                case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
                case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                    if (item.getType_number().equals(quItemBean.getAnswer())){
                        refreshData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15);
                    }else {
                        refreshData(helper, R.color.color_333333, R.drawable.bg_stroke_999999);
                    }
                    break;
            }
        }else {
            switch (action_type){
                case ExamInfoActivity.EXAM_TYPE_MO_NI:
                case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                    // Answer mode fills only the chosen label and reveals nothing about
                    // correctness.
                    if (quItemBean.getSelector_answer().equals(item.getType_number())){
                        refreshData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15);
                    }else {
                        refreshData(helper, R.color.color_333333, R.drawable.bg_radius_f7f7f7_5);
                    }
                    break;
                case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
                case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                    //如果当前item是自己所选择的
                    if (item.getType_number().equals(quItemBean.getSelector_answer())){
                        // A chosen label is filled green if it equals the answer and red
                        // otherwise. For example, with answer X and selection Y, Y turns red here,
                        // X turns green in the next branch, and every other label gets the grey
                        // outline.
                        if (item.getType_number().equals(quItemBean.getAnswer())){
                            refreshData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15);
                        }else {
                            refreshData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_f34578_15);
                        }
                    }else if (item.getType_number().equals(quItemBean.getAnswer())){
                        refreshData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15);
                    }else {
                        refreshData(helper, R.color.color_333333, R.drawable.bg_stroke_999999);
                    }
                    break;
            }
        }
    }

    /**
     * Sets text colour and background of the label. Both parameters take any colour or drawable
     * resource.
     */
    private void refreshData(@NonNull BaseViewHolder helper, int textColorRes, int backgroundRes){
        // The first resource goes to setTextColorRes, so it is resolved as a colour; the second is
        // applied as the label's background.
        helper.setTextColorRes(R.id.item_qu_number, textColorRes);
        helper.setBackgroundResource(R.id.item_qu_number,backgroundRes);
    }
}
