package com.dorreza.jianzaoshi.main.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

import java.util.ArrayList;

/**
 * Response of /api/pic: the pictures for one position in data.list.
 */
public class PicBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ImageBean> list;

        public ArrayList<ImageBean> getList() {
            return list;
        }
    }
}
