/*
 * First-level chapter node that starts collapsed and exposes its second-level chapters as tree
 * children for the node adapter.
 */
package com.dorreza.jianzaoshi.questionbank.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class ChapterFirstBean extends BaseExpandNode {

    private String chapter_category_id;
    private String name;
    private List<ChapterSecondBean> chapters;
    private List<BaseNode> childNode;

    {
        //默认闭合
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
     * Copies chapters into a BaseNode list on the first call and returns that cached list
     * afterwards. Changes to chapters after that call are not seen. The chapters field must be set
     * before the first call, because the ArrayList copy constructor throws NullPointerException on
     * null.
     */
    @Override
    public List<BaseNode> getChildNode() {
        if (childNode == null)
            childNode = new ArrayList<>(chapters);

        return childNode;
    }
}
