/*
 * Plain holder of six int values: a question type, an id, a total count, an error count and two
 * chapter-category ids. They are read and written only through getters and setters, with no checks
 * or derived values.
 */
package com.dorreza.jianzaoshi.practice.bean;

public class AddQuestionCountBean {

    private int qtype;
    private int id;
    /**
     * The two counts are independent fields: nothing here keeps the error count at or below the
     * total, and unset fields read as 0.
     */
    private int total_count;
    private int err_count;
    private int two_chapcate_id;
    private int three_chapcate_id;

    public int getQtype() {
        return qtype;
    }

    public void setQtype(int qtype) {
        this.qtype = qtype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getErr_count() {
        return err_count;
    }

    public void setErr_count(int err_count) {
        this.err_count = err_count;
    }

    public int getTwo_chapcate_id() {
        return two_chapcate_id;
    }

    public void setTwo_chapcate_id(int two_chapcate_id) {
        this.two_chapcate_id = two_chapcate_id;
    }

    public int getThree_chapcate_id() {
        return three_chapcate_id;
    }

    public void setThree_chapcate_id(int three_chapcate_id) {
        this.three_chapcate_id = three_chapcate_id;
    }
}
