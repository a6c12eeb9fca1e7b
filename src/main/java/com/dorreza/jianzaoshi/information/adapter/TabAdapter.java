/*
 * Binds TabBean entries into item_tab rows, and each row shows the tab's title and icon.
 */
package com.dorreza.jianzaoshi.information.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.information.bean.TabBean;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    public TabAdapter(List<TabBean> data) {
        super(R.layout.item_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean item) {
        helper.setText(R.id.item_tab_title, item.getTitle());
        // getImage() is used as a drawable resource id, not a URL, so tabs can only show icons
        // bundled with the app.
        helper.setImageResource(R.id.item_tab_image, item.getImage());
    }
}
