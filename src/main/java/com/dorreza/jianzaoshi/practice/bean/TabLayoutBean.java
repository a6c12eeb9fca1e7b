/*
 * Holds the chapter category list response: BaseBean's code and msg, plus data.list, with one id
 * and name per tab.
 */
package com.dorreza.jianzaoshi.practice.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

import java.util.ArrayList;

/**
 * Response of the chapter category list: the tabs in data.list.
 */
public class TabLayoutBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This field has no initializer, so it stays null until a response fills it; callers must
         * check it before iterating.
         */
        private ArrayList<DataInfoBean> list;

        public ArrayList<DataInfoBean> getList() {
            return list;
        }
    }

    /**
     * One chapter category tab.
     */
    public static class DataInfoBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
