package com.dorreza.jianzaoshi.practice.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

import java.util.List;

/**
 * Response wrapper holding one page of questions in data.list.
 */
public class ChapterInfoBean extends BaseBean {

    private ChapterInfoDataBean data;

    public ChapterInfoDataBean getData() {
        return data;
    }

    public void setData(ChapterInfoDataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class. current_page_index reads 0 when never set.
     */
    public class ChapterInfoDataBean {
        private List<ChapterInfoItemBean> list;
        private int current_page_index;

        public List<ChapterInfoItemBean> getList() {
            return list;
        }

        public void setList(List<ChapterInfoItemBean> list) {
            this.list = list;
        }

        public int getCurrent_page_index() {
            return current_page_index;
        }

        public void setCurrent_page_index(int current_page_index) {
            this.current_page_index = current_page_index;
        }
    }
}
