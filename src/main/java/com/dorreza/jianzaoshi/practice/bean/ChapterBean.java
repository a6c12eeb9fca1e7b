/*
 * Response wrapper whose data holds the list of top-level ChapterFirstBean nodes for the chapter
 * tree.
 */
package com.dorreza.jianzaoshi.practice.bean;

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
     * A non-static inner class, so each instance belongs to an enclosing ChapterBean.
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
