/*
 * Binds each ArticleItemBean to an item_article_list row: convert puts the title and creation time
 * into their text views and hands the item's image address to GlideUtils to load into the row's
 * ImageView.
 */
package com.dorreza.jianzaoshi.find.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.information.bean.ArticleItemBean;
import com.dorreza.jianzaoshi.utils.GlideUtils;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleItemBean, BaseViewHolder> {

    public ArticleListAdapter(List<ArticleItemBean> data) {
        super(R.layout.item_article_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleItemBean item) {
        helper.setText(R.id.find_page_title, item.getTitle());
        helper.setText(R.id.find_page_time, item.getCreatetime());

        ImageView imageView = helper.getView(R.id.find_page_image);
        // The adapter's own context is used for loading, and item.getImage() is passed straight
        // through with no empty check at this level.
        GlideUtils.intoImageView(getContext(), item.getImage(), imageView);
    }
}
