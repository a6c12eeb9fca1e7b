package com.dorreza.jianzaoshi.practice.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

import java.util.ArrayList;

/**
 * Response of the collected and wrong question counts: one row per question type in data.list.
 */
public class CollectDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<CollectItemBean> list;

        public ArrayList<CollectItemBean> getList() {
            return list;
        }
    }

    /**
     * A question type (qtype, name) and how many questions it holds.
     */
    public static class CollectItemBean {
        private String name;
        private int qtype;
        private int num;

        public String getName() {
            return name;
        }

        public int getQtype() {
            return qtype;
        }

        public int getNum() {
            return num;
        }
    }
}
