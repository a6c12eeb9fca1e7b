/*
 * Renders one option row of a comprehensive question: a number badge plus content shown either as
 * text or as a tappable rounded image. Row colours depend on the action type, the parent
 * question's selection and its correct answer. The selection and answer are read from the shared
 * QuItemBean, which the parent adapter updates on taps. Each branch ends in refreshUI, which
 * applies one style triple to the content text and the badge.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.practice.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.practice.bean.QuItemBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;

import java.util.List;

public class ComprehensiveItemAdapter2 extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {

    /**
     * Parent question; its selection is set by the bottom adapter's click handler and read here on
     * every bind.
     */
    private QuItemBean quItemBean;
    private int action_type;

    public ComprehensiveItemAdapter2(List<ChapterOptionBean> data, QuItemBean quItemBean, int action_type) {
        super(R.layout.item_comprehensive_item, data);
        this.quItemBean = quItemBean;
        this.action_type = action_type;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChapterOptionBean item) {
        TextView type_num = helper.getView(R.id.type_num);
        TextView item_content = helper.getView(R.id.item_content);
        ImageView type_image = helper.getView(R.id.type_image);
        type_num.setText(item.getItem_number());
        int item_metatype = item.getItem_metatype();
        // A metatype of 3 treats the content string as an image source for GlideUtils. Both views'
        // visibility is set in each branch because recycled rows may carry the other branch's
        // state.
        if (item_metatype == 3){
            item_content.setVisibility(View.GONE);
            type_image.setVisibility(View.VISIBLE);
            GlideUtils.initRoundedImage(getContext(), item.getItem_content(), type_image, 10);
            // The listener is replaced on each image bind, so a recycled row opens the current
            // option's content rather than an earlier one.
            type_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.imagesDialog(getContext(), item.getItem_content(), null);
                }
            });
        }else {
            item_content.setVisibility(View.VISIBLE);
            type_image.setVisibility(View.GONE);
            item_content.setText(item.getItem_content());
        }
        //解析的时候可能出现没有答案的情况
        if (TextUtils.isEmpty(quItemBean.getSelector_answer())){
            // With no selection, answer mode shows every option neutral, and analysis mode fills
            // only the correct option's badge green.
            switch (action_type){
                case ExamInfoActivity.EXAM_TYPE_MO_NI:
                case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                    refreshUI(helper, R.color.color_333333, R.drawable.bg_stroke_999999,R.color.color_333333);
                    break;
                case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
                case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                    if (item.getItem_number().equals(quItemBean.getAnswer())){
                        refreshUI(helper, R.color.color_00C691, R.drawable.bg_exam_radius_00c691_5,R.color.color_FFFFFF);
                    }else {
                        refreshUI(helper, R.color.color_333333, R.drawable.bg_stroke_999999,R.color.color_333333);
                    }
                    break;
            }
        }else {
            // Any action type not listed sets no colours, so the row keeps the styling from its
            // previous bind.
            switch (action_type){
                case ExamInfoActivity.EXAM_TYPE_MO_NI:
                case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                    // Answer mode marks the chosen option with an outlined green badge and green
                    // text, which reveals nothing about correctness.
                    if (quItemBean.getSelector_answer().equals(item.getItem_number())){
                        refreshUI(helper, R.color.color_00C691, R.drawable.bg_exam_stroke_00c691_5, R.color.color_00C691);
                    }else {
                        refreshUI(helper, R.color.color_333333, R.drawable.bg_stroke_999999,R.color.color_333333);
                    }
                    break;
                case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
                case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                    // In analysis mode, the chosen option is filled green when the selection
                    // equals the answer and filled red otherwise. An unchosen correct option is
                    // also filled green, and every other option is neutral. For example, with
                    // answer X and selection Y, row Y is red, row X is green and the rest are
                    // grey.
                    if (quItemBean.getSelector_answer().equals(item.getItem_number())){
                        if (quItemBean.getSelector_answer().equals(quItemBean.getAnswer())){
                            refreshUI(helper, R.color.color_00C691, R.drawable.bg_exam_radius_00c691_5,R.color.color_FFFFFF);
                        }else {
                            refreshUI(helper, R.color.color_F34548, R.drawable.bg_exam_radius_f34578_5,R.color.color_FFFFFF);
                        }
                    }else if (item.getItem_number().equals(quItemBean.getAnswer())){
                        refreshUI(helper, R.color.color_00C691, R.drawable.bg_exam_radius_00c691_5,R.color.color_FFFFFF);
                    }else {
                        refreshUI(helper, R.color.color_333333, R.drawable.bg_stroke_999999,R.color.color_333333);
                    }
                    break;
            }
        }
    }

    /**
     * Arguments are positional: content text colour, then badge background drawable, then badge
     * text colour. Swapping the last two passes a colour id where a drawable is expected.
     */
    private void refreshUI(BaseViewHolder helper, int contentTextColorRes, int numBackgroundRes, int numTextColorRes){
        helper.setTextColorRes(R.id.item_content, contentTextColorRes);
        helper.setBackgroundResource(R.id.type_num,numBackgroundRes);
        helper.setTextColorRes(R.id.type_num, numTextColorRes);
    }
}
