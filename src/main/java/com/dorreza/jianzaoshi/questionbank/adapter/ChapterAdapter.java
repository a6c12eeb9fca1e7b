/*
 * Renders a three-level expandable chapter tree. The constructor registers one node provider per
 * level, and getItemType tells the base adapter which provider draws each node by its bean class.
 */
package com.dorreza.jianzaoshi.questionbank.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dorreza.jianzaoshi.questionbank.adapter.provider.ChapterFirstProvider;
import com.dorreza.jianzaoshi.questionbank.adapter.provider.ChapterSecondProvider;
import com.dorreza.jianzaoshi.questionbank.adapter.provider.ChapterThirdProvider;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterFirstBean;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterSecondBean;
import com.dorreza.jianzaoshi.questionbank.bean.ChapterThirdBean;

import java.util.List;

public class ChapterAdapter extends BaseNodeAdapter {
    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;
    public ChapterAdapter() {
        addNodeProvider(new ChapterFirstProvider());
        addNodeProvider(new ChapterSecondProvider());
        addNodeProvider(new ChapterThirdProvider());
    }

    /**
     * First, second and third level beans map to types 1, 2 and 3; any other node returns -1,
     * which matches none of these levels.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> list, int i) {
        BaseNode node = list.get(i);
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
