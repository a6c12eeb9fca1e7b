/*
 * Leaf tree node that carries only a title.
 */
package com.dorreza.jianzaoshi.practice.bean;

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
     * Returns a new empty list on every call, so the node has no children and anything added to
     * the returned list is lost.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return new ArrayList<>();
    }
}
