/*
 * Binds second-level chapter rows by showing their name. On tap it toggles the row's expansion in
 * the adapter, then opens ChapterActivity for that chapter with the category given at
 * construction.
 */
package com.dorreza.jianzaoshi.practice.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.practice.ChapterActivity;
import com.dorreza.jianzaoshi.practice.bean.ChapterSecondBean;

public class ChapterSecondProvider extends BaseNodeProvider {
    /**
     * Fixed at construction and passed unchanged to every launch of ChapterActivity.
     */
    private int chapter_category;

    public ChapterSecondProvider(int chapter_category) {
        this.chapter_category = chapter_category;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        helper.setText(R.id.item_second_title, ((ChapterSecondBean) item).getName());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        ChapterSecondBean entity = (ChapterSecondBean) data;
        // An expanded row is collapsed; otherwise it is expanded and the adapter collapses the
        // other rows.
        if (entity.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expandAndCollapseOther(position);
        }

        //点击二级章节，进入答题
        String two_id = entity.getId();
        String two_name = entity.getName();
        ChapterActivity.actionStart(getContext(), ChapterActivity.ACTION_TYPE_DEFAULT,chapter_category, two_id, two_name);

    }


    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_chapter_second;
    }

}
