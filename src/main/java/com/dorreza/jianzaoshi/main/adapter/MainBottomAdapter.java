/*
 * Draws the bottom tab bar and marks one tab as selected by its index. Each tab takes its selected
 * or unselected image and title color from its MainBottomBean, and setSelector redraws the bar
 * when the index changes.
 */
package com.dorreza.jianzaoshi.main.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.main.bean.MainBottomBean;

import java.util.List;

public class MainBottomAdapter extends BaseQuickAdapter<MainBottomBean, BaseViewHolder> {
    /**
     * Index of the selected tab; starts at the first tab.
     */
    private int isSelector = 0;

    public MainBottomAdapter(List<MainBottomBean> data) {
        super(R.layout.item_main_bottom_tab, data);
    }

    public int getIsSelector() {
        return isSelector;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MainBottomBean mainBottomBean) {
        // The holder's layout position is compared with the selected index, so the bean order must
        // match the index that callers pass.
        int position = baseViewHolder.getLayoutPosition();
        baseViewHolder.setText(R.id.item_main_bottom_tab_title, mainBottomBean.getTab_title());
        baseViewHolder.setImageResource(R.id.item_main_bottom_tab_image, isSelector == position ? mainBottomBean.getTap_image() : mainBottomBean.getTap_image_un_select());
        int titleColor = isSelector == position ? mainBottomBean.getTab_title_color() : mainBottomBean.getTab_title_color_un_select();
        baseViewHolder.setTextColor(R.id.item_main_bottom_tab_title, ContextCompat.getColor(getContext(), titleColor));
    }

    public void setSelector(int selector) {
        // Choosing the same tab again returns early. Any change rebinds every tab, so the old tab
        // switches back as well; moving from 0 to 2 redraws tabs 0 and 2.
        if (selector == isSelector) return;
        isSelector = selector;
        notifyDataSetChanged();
    }
}
