/*
 * Binds each practice entry to a card whose background, title, info text and text colour all come
 * from the bean as resource ids.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.practice.bean.PracticeItemBean;

import java.util.List;

public class PracticeAdapter extends BaseQuickAdapter<PracticeItemBean, BaseViewHolder> {
    public PracticeAdapter(List<PracticeItemBean> data) {
        super(R.layout.item_practice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeItemBean item) {
        // The bean holds resource ids rather than colour values, so the resource-based setters are
        // used.
        helper.setBackgroundResource(R.id.item_practice_group, item.getBg_drawable());

        helper.setText(R.id.item_practice_title, item.getTitle());
        helper.setText(R.id.item_practice_info, item.getInfo());

        // The title and the info text share the bean's single colour resource.
        helper.setTextColorRes(R.id.item_practice_title, item.getText_color());
        helper.setTextColorRes(R.id.item_practice_info, item.getText_color());


    }
}
