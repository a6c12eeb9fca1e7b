/*
 * Leaf node with a title and no children.
 */
package com.dorreza.jianzaoshi.questionbank.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class ChapterThirdBean extends BaseNode {
    private String title;

    public ChapterThirdBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns a new empty list on each call, so the node never has children and anything added to
     * the returned list is lost.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return new ArrayList<>();
    }
}
