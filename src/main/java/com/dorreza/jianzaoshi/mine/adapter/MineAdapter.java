/*
 * Binds each MineBean to one jz_item_mine row made of an optional icon, a title and a trailing
 * text taken from getSize.
 */
package com.dorreza.jianzaoshi.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.mine.bean.MineBean;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {
    public MineAdapter(@Nullable List<MineBean> data) {
        super(R.layout.jz_item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MineBean itemBean) {
        ImageView item_mine_image=baseViewHolder.getView(R.id.item_mine_image);

        int image=itemBean.getImage();

        // An image value of -1 marks a row with no icon, and the view is hidden with GONE.
        // Otherwise it is set back to VISIBLE, because a recycled holder may still carry the
        // hidden state of an earlier row.
        if (image==-1){
            item_mine_image.setVisibility(View.GONE);
        }else {
            item_mine_image.setVisibility(View.VISIBLE);
            item_mine_image.setImageResource(image);
        }
        baseViewHolder.setText(R.id.item_mine_title, itemBean.getTitle());
        baseViewHolder.setText(R.id.item_mine_more, itemBean.getSize());

    }
}
