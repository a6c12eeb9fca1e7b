package com.dorreza.jianzaoshi.questionbank.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Second-level chapter node, starting collapsed. Its children are the ChapterThirdBean entries in
 * chapters; a chapter without them is a leaf.
 */
public class ChapterSecondBean extends BaseExpandNode {

    private String id;
    private String name;
    private List<ChapterThirdBean> chapters;
    private List<BaseNode> childNode;

    public ChapterSecondBean() {
        setExpanded(false);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        if (childNode == null && chapters != null) {
            childNode = new ArrayList<>(chapters);
        }
        return childNode;
    }
}
