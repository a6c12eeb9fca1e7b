/*
 * Groups AnswerBean entries under one question type and section title for an answer sheet.
 */
package com.dorreza.jianzaoshi.exam.bean;

import java.util.ArrayList;

public class AnswerSheetBean {
    private int item_type;
    private String item_title;
    /**
     * Starts as an empty list, so getItems returns null only after setItems(null); callers add to
     * the returned list directly, not to a copy.
     */
    private ArrayList<AnswerBean> items = new ArrayList<>();

    public AnswerSheetBean(int item_type, String item_title) {
        this.item_type = item_type;
        this.item_title = item_title;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public ArrayList<AnswerBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<AnswerBean> items) {
        this.items = items;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }
}
