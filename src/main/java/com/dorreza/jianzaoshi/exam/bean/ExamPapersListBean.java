package com.dorreza.jianzaoshi.exam.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

import java.util.ArrayList;

/**
 * Response of the paper list and the record list: the rows in data.list.
 */
public class ExamPapersListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ExamPapersItemBean> list;

        public ArrayList<ExamPapersItemBean> getList() {
            return list;
        }
    }
}
