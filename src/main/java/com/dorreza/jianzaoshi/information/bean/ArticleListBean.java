package com.dorreza.jianzaoshi.information.bean;

import com.dorreza.jianzaoshi.base.BaseBean;
import com.dorreza.jianzaoshi.main.bean.CourseBean;

import java.util.ArrayList;

/**
 * Response of the article list and of the home index: data holds the articles (list), and for the
 * home page the courses, the knowledge article and the banner.
 */
public class ArticleListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ArticleItemBean> list;
        private ArrayList<CourseBean> course;
        private ArticleItemBean knowledge;
        private BannerBean banner;

        public ArrayList<ArticleItemBean> getList() {
            return list;
        }

        public ArrayList<CourseBean> getCourse() {
            return course;
        }

        public ArticleItemBean getKnowledge() {
            return knowledge;
        }

        public BannerBean getBanner() {
            return banner;
        }
    }

    /**
     * The index banner: one picture.
     */
    public static class BannerBean {
        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}
