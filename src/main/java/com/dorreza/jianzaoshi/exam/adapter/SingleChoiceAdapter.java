/*
 * Styles each option of a single-choice question from the shared ChapterInfoItemBean, whose action
 * type selects answering or analysis mode. Unlike MultipleChoiceAdapter, it compares whole strings
 * with equals, so selector_answer and answer each match at most one option number. In answering
 * mode only the picked option is highlighted. In analysis mode the correct option always gets the
 * right icon, and a wrongly picked option gets the wrong icon. upData applies the number colour,
 * background, text colour and icon in one call.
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

public class SingleChoiceAdapter extends BaseQuickAdapter<ChapterOptionBean, BaseViewHolder> {

    /**
     * The bean is read at every bind, so changes to its selection show only after the rows are
     * rebound.
     */
    private ChapterInfoItemBean infoItemBean;

    public SingleChoiceAdapter(@Nullable List<ChapterOptionBean> data, ChapterInfoItemBean infoItemBean) {
        super(R.layout.item_type, data);
        this.infoItemBean = infoItemBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterOptionBean item) {
        helper.setText(R.id.type_num, item.getItem_number());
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
            // Hiding the image matters for recycled rows that last showed an image option.
            typeImage.setVisibility(View.GONE);
            helper.setText(R.id.type_info, item.getItem_content());
        }
        // Null and empty both count as no selection.
        if (TextUtils.isEmpty(infoItemBean.getSelector_answer())) {
            switch (infoItemBean.getAction_type()) {
                case ExamInfoActivity.EXAM_TYPE_MO_NI:
                case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                    upData(helper, R.color.color_333333, R.drawable.bg_exam_radius_ffffff_15, R.color.color_333333, 0);
                    break;
                case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
                case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                    // With no selection, analysis mode marks only the correct option and leaves
                    // the rest plain, so no wrong icon appears anywhere.
                    if (item.getItem_number().equals(infoItemBean.getAnswer())) {
                        upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15, R.color.color_FFFFFF, 1);
                    } else {
                        upData(helper, R.color.color_333333, R.drawable.bg_exam_radius_ffffff_15, R.color.color_333333, 0);
                    }
                    break;
            }
        } else {
            // Action types outside these four cases leave the row's previous styling untouched.
            switch (infoItemBean.getAction_type()) {
                case ExamInfoActivity.EXAM_TYPE_MO_NI:
                case ExamInfoActivity.EXAM_TYPE_ZHEN_TI:
                    // On an exact match, the picked option gets the highlight style without any
                    // icon.
                    if (item.getItem_number().equals(infoItemBean.getSelector_answer())) {
                        upData(helper, R.color.color_30CBC2, R.drawable.bg_exam_stroke_4d30cbc2_15, R.color.color_30CBC2, 0);
                    } else {
                        upData(helper, R.color.color_333333, R.drawable.bg_exam_radius_ffffff_15, R.color.color_333333, 0);
                    }
                    break;
                case ExamInfoActivity.EXAM_TYPE_ALL_ANALYSIS:
                case ExamInfoActivity.EXAM_TYPE_ERROR_ANALYSIS:
                    // A picked option gets the right style if it equals the answer and otherwise
                    // the wrong style with white text. For example, with answer B and selection C,
                    // B gets the right icon, C gets the wrong icon, and A and D stay plain.
                    if (item.getItem_number().equals(infoItemBean.getSelector_answer())) {
                        if (item.getItem_number().equals(infoItemBean.getAnswer())) {
                            upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15, R.color.color_FFFFFF, 1);
                        } else {
                            upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_f34578_15, R.color.color_FFFFFF, 2);
                        }
                    } else {
                        // An unpicked option still gets the right style when it is the answer, so
                        // the correct choice shows next to a wrong pick.
                        if (item.getItem_number().equals(infoItemBean.getAnswer())) {
                            upData(helper, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15, R.color.color_FFFFFF, 1);
                        } else {
                            upData(helper, R.color.color_333333, R.drawable.bg_exam_radius_ffffff_15, R.color.color_333333, 0);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * value selects the icon: 0 hides it, 1 shows the right icon, and other values show the wrong
     * one. The icon's visibility is reset on every call, so recycled rows never keep a stale icon.
     */
    private void upData(BaseViewHolder helper, int colorValue, int back, int color, int value) {
        helper.setTextColorRes(R.id.type_num, colorValue);
        helper.setBackgroundResource(R.id.item_type_group, back);
        helper.setTextColorRes(R.id.type_info, color);
        helper.setVisible(R.id.type_image_value, value != 0);
        if (value != 0) {
            helper.setImageResource(R.id.type_image_value, value == 1 ? R.mipmap.icon_exam_right : R.mipmap.icon_exam_wrong);
        }
    }
}
