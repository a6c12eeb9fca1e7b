package com.dorreza.jianzaoshi.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One home page row. The item type says what obj holds: 1 ArrayList of ImageBean (banner),
 * 2 nothing (grid), 3 List of CourseBean, 4 the knowledge ArticleItemBean.
 */
public class HomePageBean implements MultiItemEntity {

    private int itemType;
    private Object obj;

    public HomePageBean(int itemType, Object obj) {
        this.itemType = itemType;
        this.obj = obj;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getObj() {
        return obj;
    }
}
