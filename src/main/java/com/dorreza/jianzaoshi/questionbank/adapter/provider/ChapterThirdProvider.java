/*
 * Binds third-level question bank chapter nodes to rows built from item_node_chapter_third,
 * writing each node's title into item_third_title. The node adapter picks this provider by the
 * view type 3 it returns.
 */
package com.dorreza.jianzaoshi.questionbank.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterThirdBean;

/**
 * Row provider for third-level nodes, under view type 3: shows the title.
 */
public class ChapterThirdProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast assumes every node under view type 3 is questionbank.bean.ChapterThirdBean; a
        // node of any other class here throws ClassCastException.
        helper.setText(R.id.item_third_title, ((ChapterThirdBean) item).getTitle());
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_chapter_third;
    }
}
