/*
 * Top-level node of the chapter tree, holding an id, a name and the second-level chapters that the
 * tree shows as its children. It starts collapsed.
 */
package com.dorreza.jianzaoshi.practice.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class ChapterFirstBean extends BaseExpandNode {

    private String chapter_category_id;
    private String name;
    private List<ChapterSecondBean> chapters;
    private List<BaseNode> childNode;

    public ChapterFirstBean() {
        setExpanded(false);
    }

    public String getChapter_category_id() {
        return chapter_category_id;
    }

    public void setChapter_category_id(String chapter_category_id) {
        this.chapter_category_id = chapter_category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChapterSecondBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChapterSecondBean> chapters) {
        this.chapters = chapters;
    }

    /**
     * Copies chapters into a cached list on the first call and returns that same list afterwards,
     * so a later setChapters does not change the children. If chapters is null at the first call,
     * the copy throws NullPointerException.
     */
    @Override
    public List<BaseNode> getChildNode() {
        if (childNode == null) {
            childNode = new ArrayList<>(chapters);
        }
        return childNode;
    }
}
