/*
 * Styles each option of a multiple-choice question from the shared ChapterInfoItemBean, whose
 * action type picks answering or analysis mode. Its selector_answer holds the options picked so
 * far, and its answer holds the correct ones. Membership is tested by substring search, so an
 * option counts as picked or correct when its number occurs anywhere in those strings; for
 * example, a selection of "AC" marks both A and C. Every style change goes through refreshData,
 * which sets the number colour, row background, text colour and result icon together.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.exam.ExamInfoActivity;
import com.dorreza.jianzaoshi.practice.bean.ChapterInfoItemBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterOptionBean;
import com.dorreza.jianzaoshi.utils.DialogUtils;
import com.dorreza.jianzaoshi.utils.GlideUtils;

import java.util.List;

public class MultipleChoiceAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {

    /**
     * One bean is shared by all rows and is read at bind time, so the colours change only when the
     * rows are rebound.
     */
    private ChapterInfoItemBean infoItemBean;

    public MultipleChoiceAdapter(@Nullable List<ChapterOptionBean> data, ChapterInfoItemBean infoItemBean) {
        super(R.layout.item_type, data);
        this.infoItemBean = infoItemBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterOptionBean item) {
        helper.setText(R.id.type_num, item.getItem_number());
        // The text is set here first and cleared again below when the option is an image.
        helper.setText(R.id.type_info, item.getItem_content());
        ImageView typeImage = helper.getView(R.id.type_image);
        // With a metatype of 3, item_content is loaded as an image instead of text, and tapping
        // the image opens it in a dialog.
        if (item.getItem_metatype() == 3) {
            helper.setText(R.id.type_info, "");
            typeImage.setVisibility(View.VISIBLE);
            GlideUtils.intoImageView(getContext(), item.getItem_content(), typeImage);
            typeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.imagesDialog(getContext(), item.getItem_content(), null);
                }
            });
        } else {
            typeImage.setVisibility(View.GONE);
            helper.setText(R.id.type_info, item.getItem_content());
        }
        // TextUtils.isEmpty treats both null and an empty string as no selection yet.
        if (TextUtils.isEmpty(infoItemBean.getSelector_answer())) {
            switch (infoItemBean.getAction_type()) {
                case ExamInfoActivity.EXAM_TYPE_MO_NI:
                case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                    // With nothing picked, the answering modes show every option in the plain
                    // style.
                    refreshData(helper, R.color.color_333333, R.drawable.bg_exam_radius_ffffff_15, R.color.color_333333, 0);
                    break;
                case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
                case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                    // The analysis modes ignore the selection: options found in the answer get the
                    // right icon and all others get the wrong icon, and the non-empty branch below
                    // does the same.
                    if (infoItemBean.getAnswer().indexOf(item.getItem_number()) != -1) {
                        refreshData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15, R.color.color_FFFFFF, 1);
                    } else {
                        refreshData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_f34578_15, R.color.color_F34548, 2);
                    }
                    break;
            }
        } else {
            // An action type outside these four cases matches no case and leaves the recycled row
            // with its earlier styling.
            switch (infoItemBean.getAction_type()) {
                case ExamInfoActivity.EXAM_TYPE_MO_NI:
                case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                    // In answering mode a picked option gets the highlight style with no icon, so
                    // whether it is correct stays hidden.
                    if (indexInSelection(item) != -1) {
                        refreshData(helper, R.color.color_30CBC2, R.drawable.bg_exam_stroke_4d30cbc2_15, R.color.color_30CBC2, 0);
                    } else {
                        refreshData(helper, R.color.color_333333, R.drawable.bg_exam_radius_ffffff_15, R.color.color_333333, 0);
                    }
                    break;
                case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
                case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                    if (infoItemBean.getAnswer().indexOf(item.getItem_number()) != -1) {
                        refreshData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15, R.color.color_FFFFFF, 1);
                    } else {
                        refreshData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_f34578_15, R.color.color_F34548, 2);
                    }
                    break;
            }
        }
    }

    private int indexInSelection(ChapterOptionBean item) {
        return infoItemBean.getSelector_answer().indexOf(item.getItem_number());
    }

    /**
     * A value of 0 hides the result icon, 1 shows the right icon, and any other non-zero value
     * shows the wrong icon.
     */
    private void refreshData(BaseViewHolder helper, int colorValue, int back, int color, int value) {
        helper.setTextColorRes(R.id.type_num, colorValue);
        helper.setBackgroundResource(R.id.item_type_group, back);
        helper.setTextColorRes(R.id.type_info, color);
        helper.setVisible(R.id.type_image_value, value != 0);
        if (value != 0) {
            helper.setImageResource(R.id.type_image_value, value == 1 ? R.mipmap.icon_exam_right : R.mipmap.icon_exam_wrong);
        }
    }
}
