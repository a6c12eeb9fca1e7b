/*
 * Binds the rows of the home page's five-entry list, with the subject character placed before the
 * title rather than the info.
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

public class Item2Adapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {
    private Context context;

    public Item2Adapter(Context context, @Nullable List<ItemBean> data) {
        super(R.layout.item_2, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ItemBean itemBean) {
        // Same rule as Item1Adapter: id 1 gives "二" and any other id gives "一". The text goes into
        // the item_1_title and item_1_info ids inside the item_2 layout.
        String si = MMKVUtils.getSubjectData().getSubject_id() == 1 ? "二" : "一";
        holder.setText(R.id.item_1_title, si + itemBean.getTitle());
        holder.setText(R.id.item_1_info, itemBean.getInfo());
    }
}
