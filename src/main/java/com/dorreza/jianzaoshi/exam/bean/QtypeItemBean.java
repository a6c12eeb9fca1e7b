package com.dorreza.jianzaoshi.exam.bean;

import java.io.Serializable;

/**
 * A score sheet row: one question type with its right and total counts. id -1 marks the header
 * row. Serializable, as it travels inside ExamSubmitInfoBean.
 */
public class QtypeItemBean implements Serializable {

    private int id;
    private String name;
    private int true_num;
    private int total_num;

    public QtypeItemBean() {
    }

    public QtypeItemBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTrue_num() {
        return true_num;
    }

    public int getTotal_num() {
        return total_num;
    }
}
