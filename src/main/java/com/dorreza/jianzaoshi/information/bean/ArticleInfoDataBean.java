/*
 * Response envelope for the single-article request: BaseBean wraps one ArticleItemBean in the data
 * field.
 */
package com.dorreza.jianzaoshi.information.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

public class ArticleInfoDataBean extends BaseBean {

    private ArticleItemBean data;

    public ArticleItemBean getData() {
        return data;
    }

    public void setData(ArticleItemBean data) {
        this.data = data;
    }
}
