package com.dorreza.jianzaoshi.information.bean;

import java.io.Serializable;

/**
 * An article. metatype 1: the list item has no content, the detail is fetched by id; metatype 2:
 * content (an HTML body) comes with the item. Serializable, as it is passed to WebActivity.
 */
public class ArticleItemBean implements Serializable {

    private String id;
    private String title;
    private String createtime;
    private String image;
    private int metatype;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImage() {
        return image;
    }

    public int getMetatype() {
        return metatype;
    }

    public String getContent() {
        return content;
    }
}
