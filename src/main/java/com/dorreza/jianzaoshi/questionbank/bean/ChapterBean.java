/*
 * Response wrapper for the chapter tree, whose data holds the list of first-level chapter nodes.
 */
package com.dorreza.jianzaoshi.questionbank.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

import java.util.List;

public class ChapterBean extends BaseBean {

    private ChapterListDataBean data;

    public ChapterListDataBean getData() {
        return data;
    }

    public void setData(ChapterListDataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ChapterBean.
     */
    public class ChapterListDataBean {

        private List<ChapterFirstBean> list;

        public List<ChapterFirstBean> getList() {
            return list;
        }

        public void setList(List<ChapterFirstBean> list) {
            this.list = list;
        }
    }
}
