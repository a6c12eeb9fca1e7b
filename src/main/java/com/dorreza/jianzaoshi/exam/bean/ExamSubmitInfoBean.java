/*
 * Serializable data holder for a submitted exam's result: a paper id, two title fields, total and
 * earned score, total and answered counts, the user's answers, a cache file name and a list of
 * question-type entries. It has no logic of its own, and each field has a plain getter and setter.
 */
package com.dorreza.jianzaoshi.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamSubmitInfoBean implements Serializable {

    private int paper_id;
    private String papers_title;
    /**
     * Scores and counts are kept as strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String total_score;
    private String score;
    private String total_count;
    private String writed_count;
    /**
     * Typed as Object, so its runtime type depends on how the bean was filled; check the type
     * before casting.
     */
    private Object user_answer;
    private String cache_file;
    private String paper_title;
    /**
     * Null until set, because no empty list is created by default.
     */
    private ArrayList<QtypeItemBean> qtype_list;

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getPapers_title() {
        return papers_title;
    }

    public void setPapers_title(String papers_title) {
        this.papers_title = papers_title;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getWrited_count() {
        return writed_count;
    }

    public void setWrited_count(String writed_count) {
        this.writed_count = writed_count;
    }

    public ArrayList<QtypeItemBean> getQtype_list() {
        return qtype_list;
    }

    public void setQtype_list(ArrayList<QtypeItemBean> qtype_list) {
        this.qtype_list = qtype_list;
    }

    public Object getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(Object user_answer) {
        this.user_answer = user_answer;
    }

    public String getCache_file() {
        return cache_file;
    }

    public void setCache_file(String cache_file) {
        this.cache_file = cache_file;
    }

    public String getPaper_title() {
        return paper_title;
    }

    public void setPaper_title(String paper_title) {
        this.paper_title = paper_title;
    }
}
