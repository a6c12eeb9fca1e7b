/*
 * Response wrapper for one chapter's question list, with the questions under data.list.
 */
package com.dorreza.jianzaoshi.questionbank.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

import java.util.List;

public class ChapterInfoBean extends BaseBean {

    private ChapterInfoDataBean data;

    public ChapterInfoDataBean getData() {
        return data;
    }

    public void setData(ChapterInfoDataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ChapterInfoBean.
     */
    public class ChapterInfoDataBean {

        private List<ChapterInfoItemBean> list;

        public List<ChapterInfoItemBean> getList() {
            return list;
        }

        public void setList(List<ChapterInfoItemBean> list) {
            this.list = list;
        }
    }
}
