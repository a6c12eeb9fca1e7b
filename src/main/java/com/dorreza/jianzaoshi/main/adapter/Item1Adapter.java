/*
 * Binds the title and info text of each fixed study entry in the home page grid, with a character
 * chosen from the current subject placed before the info.
 */
package com.dorreza.jianzaoshi.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.main.bean.ItemBean;
import com.dorreza.jianzaoshi.utils.MMKVUtils;

import java.util.List;

public class Item1Adapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

    private Context context;

    public Item1Adapter(Context context, @Nullable List<ItemBean> data) {
        super(R.layout.item_1, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ItemBean itemBean) {
        // The subject is read on each bind, so a subject change shows after the next rebind:
        // subject id 1 gives "二" and every other id gives "一".
        String si = MMKVUtils.getSubjectData().getSubject_id() == 1 ? "二" : "一";
        holder.setText(R.id.item_1_title, itemBean.getTitle());
        holder.setText(R.id.item_1_info, si + itemBean.getInfo());
    }
}
