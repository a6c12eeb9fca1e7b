/*
 * Drives a three-level expandable chapter list: each node class is mapped to an item type, and a
 * provider registered for each level draws its rows. getItemType returns 1, 2 or 3 for
 * ChapterFirstBean, ChapterSecondBean and ChapterThirdBean, and -1 for any other node.
 */
package com.dorreza.jianzaoshi.practice.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dorreza.jianzaoshi.practice.adapter.provider.ChapterFirstProvider;
import com.dorreza.jianzaoshi.practice.adapter.provider.ChapterSecondProvider;
import com.dorreza.jianzaoshi.practice.adapter.provider.ChapterThirdProvider;
import com.dorreza.jianzaoshi.practice.bean.ChapterFirstBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterSecondBean;
import com.dorreza.jianzaoshi.practice.bean.ChapterThirdBean;

import java.util.List;

public class ChapterAdapter extends BaseNodeAdapter {
    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;

    public ChapterAdapter(int chapter_category) {
        addNodeProvider(new ChapterFirstProvider());

        // Only the second-level provider receives chapter_category (the subject id).
        addNodeProvider(new ChapterSecondProvider(chapter_category));

        addNodeProvider(new ChapterThirdProvider());
    }

    /**
     * The numbers returned here must equal the item types the three providers declare, because the
     * adapter picks a row's provider by that type. The instanceof order does not matter as long as
     * the three bean classes are unrelated.
     */
    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof ChapterFirstBean) {
            return 1;
        } else if (node instanceof ChapterSecondBean) {
            return 2;
        } else if (node instanceof ChapterThirdBean) {
            return 3;
        }
        return -1;
    }
}
