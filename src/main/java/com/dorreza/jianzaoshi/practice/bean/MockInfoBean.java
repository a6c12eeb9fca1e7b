/*
 * Response wrapper whose data describes one paper: ids, titles, a time length, a total score, a
 * chapter category id, a finish flag, a cache file string and a user answer of any type. DataBean
 * is a static nested class and Serializable, unlike the inner classes of MockBean. It can
 * therefore be created without an outer instance and written with Java serialization on its own.
 */
package com.dorreza.jianzaoshi.practice.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

import java.io.Serializable;

public class MockInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serialization writes every field, so it succeeds only if the object held in user_answer is
     * itself serializable; otherwise writeObject throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String paper_title;
        private String project_title;
        private String subject_title;
        /**
         * time_length and total_score are plain ints with no unit or range enforced here.
         */
        private int time_length;
        private int total_score;
        private int chapter_category_id;
        private int is_finish;
        private String cache_file;
        /**
         * Typed as Object, so it holds whatever value was assigned, and callers must check its
         * runtime type before casting. It is null when never set.
         */
        private Object user_answer;

        public Object getUser_answer() {
            return user_answer;
        }

        public void setUser_answer(Object user_answer) {
            this.user_answer = user_answer;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPaper_title() {
            return paper_title;
        }

        public void setPaper_title(String paper_title) {
            this.paper_title = paper_title;
        }

        public String getProject_title() {
            return project_title;
        }

        public void setProject_title(String project_title) {
            this.project_title = project_title;
        }

        public String getSubject_title() {
            return subject_title;
        }

        public void setSubject_title(String subject_title) {
            this.subject_title = subject_title;
        }

        public int getTime_length() {
            return time_length;
        }

        public void setTime_length(int time_length) {
            this.time_length = time_length;
        }

        public int getTotal_score() {
            return total_score;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public String getCache_file() {
            return cache_file;
        }

        public void setCache_file(String cache_file) {
            this.cache_file = cache_file;
        }

        public int getChapter_category_id() {
            return chapter_category_id;
        }

        public void setChapter_category_id(int chapter_category_id) {
            this.chapter_category_id = chapter_category_id;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }
    }
}
