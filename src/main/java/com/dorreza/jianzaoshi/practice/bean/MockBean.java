/*
 * Response wrapper for a list of mock papers. Its data holds an ArrayList of MockItemBean, each
 * describing one paper with its title, tag, count, average score, record id, status flags and two
 * text fields. Both nested types are non-static inner classes, so every instance is tied to an
 * enclosing MockBean. No field is computed; all values are stored and returned as given.
 */
package com.dorreza.jianzaoshi.practice.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

import java.util.ArrayList;

public class MockBean extends BaseBean {

    private DataInfoBean data;

    public DataInfoBean getData() {
        return data;
    }

    public void setData(DataInfoBean data) {
        this.data = data;
    }

    public class DataInfoBean {
        private ArrayList<MockItemBean> list;

        public ArrayList<MockItemBean> getList() {
            return list;
        }

        public void setList(ArrayList<MockItemBean> list) {
            this.list = list;
        }
    }

    /**
     * Unset int fields read as 0 and unset strings as null, so a paper whose data lacked a field
     * looks the same as one with a zero value.
     */
    public class MockItemBean {

        private int id;
        private String papers_title;
        private int tag_id;
        private String tag_name;
        private int count;
        /**
         * The average score is held as text, so numeric use means parsing it and handling null or
         * non-numeric content.
         */
        private String avg_score;
        private int papers_record_id;
        /**
         * is_finish and is_open are ints rather than booleans, so callers compare them with
         * numbers.
         */
        private int is_finish;
        private int is_open;
        private String contact_us;
        /**
         * contact_us and course_introduction_url are stored as plain strings with no format check.
         */
        private String course_introduction_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPapers_title() {
            return papers_title;
        }

        public void setPapers_title(String papers_title) {
            this.papers_title = papers_title;
        }

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getAvg_score() {
            return avg_score;
        }

        public void setAvg_score(String avg_score) {
            this.avg_score = avg_score;
        }

        public int getPapers_record_id() {
            return papers_record_id;
        }

        public void setPapers_record_id(int papers_record_id) {
            this.papers_record_id = papers_record_id;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public String getContact_us() {
            return contact_us;
        }

        public void setContact_us(String contact_us) {
            this.contact_us = contact_us;
        }

        public String getCourse_introduction_url() {
            return course_introduction_url;
        }

        public void setCourse_introduction_url(String course_introduction_url) {
            this.course_introduction_url = course_introduction_url;
        }
    }
}
