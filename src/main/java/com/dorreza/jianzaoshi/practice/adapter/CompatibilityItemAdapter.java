/*
 * Colours the option-letter buttons of one matching question from two inputs: select_ans, the
 * letter chosen for the question, and each bean's correct answer. With no choice, every letter
 * uses the neutral style. Once a choice exists, the chosen letter turns green or red, the correct
 * letter is green, and the rest stay neutral. Binding the chosen letter also calls onValue with
 * that letter and whether it was right.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.practice.bean.CompatibilityItemBean;

import java.util.List;

public class CompatibilityItemAdapter extends BaseQuickAdapter<CompatibilityItemBean, BaseViewHolder> {

    private String select_ans;
    private I_ComBottomItemAdapter i_comBottomItemAdapter;

    public void setI_comBottomItemAdapter(I_ComBottomItemAdapter i_comBottomItemAdapter) {
        this.i_comBottomItemAdapter = i_comBottomItemAdapter;
    }

    /**
     * A new choice takes effect only on the next bind, so it must be set before the adapter is
     * attached or be followed by a refresh.
     */
    public void setSelect_ans(String select_ans) {
        this.select_ans = select_ans;
    }

    public CompatibilityItemAdapter(@Nullable List<CompatibilityItemBean> data, String select_ans) {
        super(R.layout.item_compatibility_bottom_qu, data);
        this.select_ans = select_ans;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CompatibilityItemBean compatibilityItemBean) {
        baseViewHolder.setText(R.id.item_qu_number, compatibilityItemBean.getType_number());
        TextView item_qu_number = baseViewHolder.getView(R.id.item_qu_number);

        // Worked case: answer B, chosen C. C is the chosen letter and differs from B, so it turns
        // red and onValue("C", false) fires. B matches the answer and turns green, and every other
        // letter stays neutral. Letters are compared through the text just written to the view,
        // which equals getType_number.
        if (TextUtils.isEmpty(select_ans)) {
            //默认
            setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_444444, R.drawable.bg_radius_f7f7f7_5);
        } else if (select_ans.equals(item_qu_number.getText().toString())) {
            //判断结果
            if (item_qu_number.getText().toString().equals(compatibilityItemBean.getAnswer())) {
                //对
                setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15);

                if (i_comBottomItemAdapter != null) {
                    i_comBottomItemAdapter.onValue(item_qu_number.getText().toString(),true);
                }
            } else {
                //错
                setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_FFFFFF, R.drawable.bg_exam_radius_f34578_15);

                if (i_comBottomItemAdapter != null) {
                    i_comBottomItemAdapter.onValue(item_qu_number.getText().toString(),false);
                }
            }
        } else {
            // A letter that is neither chosen nor correct falls back to the neutral background,
            // with a slightly different text colour from the no-choice case.
            if (item_qu_number.getText().toString().equals(compatibilityItemBean.getAnswer())) {
                //导入正确答案
                setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_FFFFFF, R.drawable.bg_exam_radius_00c691_15);
            } else {
                //默认
                setTextColorResOrSetBackgroundResource(baseViewHolder, R.color.color_333333, R.drawable.bg_radius_f7f7f7_5);
            }
        }
    }

    /**
     * Text colour and background are always set together, so a recycled view never keeps an
     * earlier row's result colours.
     */
    private void setTextColorResOrSetBackgroundResource(BaseViewHolder baseViewHolder, int resource, int backgroundResource) {
        baseViewHolder.setTextColorRes(R.id.item_qu_number, resource);
        baseViewHolder.setBackgroundResource(R.id.item_qu_number, backgroundResource);
    }

    public interface I_ComBottomItemAdapter {
        void onValue(String value,boolean isAddResult);
    }

}
