/*
 * Binds second-level chapter rows. A tap toggles the row's expansion and then opens the chapter
 * content screen for that chapter.
 */
package com.dorreza.jianzaoshi.questionbank.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.jianzaoshi.R;
import com.dorreza.jianzaoshi.questionbank.ChapterActivity;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterSecondBean;

import org.jetbrains.annotations.NotNull;

public class ChapterSecondProvider extends BaseNodeProvider {
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        ChapterSecondBean chapterSecondBean = (ChapterSecondBean)baseNode;
        baseViewHolder.setText(R.id.item_second_title, chapterSecondBean.getName());
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode baseNode, int position) {
        ChapterSecondBean chapterSecondBean = (ChapterSecondBean) baseNode;
        // An open row is collapsed. A closed row is expanded while its open siblings are
        // collapsed, so at most one sibling stays open through taps.
        if (chapterSecondBean.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expandAndCollapseOther(position);
        }

        //跳转到章节内容页面
        String chapterId = chapterSecondBean.getId();
        String chapterName = chapterSecondBean.getName();
        ChapterActivity.actionStart(getContext(), chapterId, chapterName);
    }

    @Override
    public int getItemViewType() {
        // View type 2 sets these rows apart from the first-level provider's type 1.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_chapter_second;
    }
}
