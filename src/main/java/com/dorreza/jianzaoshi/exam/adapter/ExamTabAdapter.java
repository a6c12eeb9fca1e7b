/*
 * Renders a row of string tabs and highlights the tab whose layout position equals item_selector
 * with larger white text and a visible indicator. Every other tab gets smaller text and no
 * indicator. setItem_selector moves the highlight and rebinds every row.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;

import java.util.List;

public class ExamTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Layout position of the highlighted tab; a value that matches no row leaves every tab
     * unhighlighted.
     */
    private int item_selector;
    public ExamTabAdapter(@Nullable List<String> data, int item_selector) {
        super(R.layout.item_exam_tab, data);
        this.item_selector = item_selector;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView titleView = helper.getView(R.id.item_exam_tab_title);
        titleView.setText(item);
        if (helper.getLayoutPosition() == item_selector){
            upData(helper, titleView, 18, true, R.color.color_FFFFFF);
        }else {
            upData(helper, titleView, 14, false, R.color.color_E6FFFFFF);
        }
    }

    /**
     * setTextSize with a plain float uses sp units, so 18 and 14 are scaled text sizes.
     */
    private void upData(BaseViewHolder helper, TextView titleView, float size, boolean isSelector, int colorText) {
        titleView.setTextSize(size);
        helper.setVisible(R.id.item_exam_indicator, isSelector);
        helper.setTextColorRes(R.id.item_exam_tab_title, colorText);
    }

    /**
     * A full refresh is needed because both the old and the new highlighted rows must be rebound.
     */
    public void setItem_selector(int item_selector){
        this.item_selector = item_selector;
        notifyDataSetChanged();
    }
}
