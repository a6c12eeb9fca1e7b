/*
 * Lists content tabs as pill-shaped labels and highlights the tab whose layout position equals
 * item_selector.
 */
package com.dorreza.jianzaoshi.exam.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.practice.bean.TabLayoutBean;

import java.util.List;

public class ExamContentTabAdapter extends BaseQuickAdapter<TabLayoutBean.DataInfoBean, BaseViewHolder> {
    /**
     * Index of the highlighted tab; a value that matches no row, such as -1, highlights none.
     */
    private  int item_selector;

    public ExamContentTabAdapter(List<TabLayoutBean.DataInfoBean> data, int item_selector) {
        super(R.layout.item_exam_content_tab, data);
        this.item_selector = item_selector;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TabLayoutBean.DataInfoBean item) {
        TextView item_content_tab_title = helper.getView(R.id.item_content_tab_title);
        item_content_tab_title.setText(item.getName());

        // Compared against the row's layout position, so the highlight follows the row's current
        // place in the list.
        if (helper.getLayoutPosition() == item_selector){
            //被选中的时候
            //字体色，背景色
            upData(helper, R.color.color_FFFFFF, R.drawable.bg_radius_5468ff_50);
        }else {
            //没有被选中的时候
            //字体色，背景色
            upData(helper, R.color.color_344356, R.drawable.bg_radius_ffffff_50);
        }
    }

    private void upData(@NonNull BaseViewHolder helper, int textColorRes, int backgroundRes){
        helper.setTextColorRes(R.id.item_content_tab_title, textColorRes);
        helper.setBackgroundResource(R.id.item_content_tab_title, backgroundRes);
    }


    /**
     * Every row is refreshed, because both the previously highlighted tab and the new one must be
     * redrawn.
     */
    public void setItem_selector(int item_selector) {
        this.item_selector = item_selector;
        notifyDataSetChanged();
    }
}
