/*
 * Serializable view of one answer option. ChapterInfoItemBean.getItemList builds it from a letter,
 * the option's metatype and content, and the question's answer string; the selector answer is set
 * separately.
 */
package com.dorreza.jianzaoshi.practice.bean;

import java.io.Serializable;

public class ChapterOptionBean implements Serializable {

    private String item_number;
    private int item_metatype;
    private String item_content;
    private String answer;
    private String selector_answer;

    /**
     * Sets four of the five fields; selector_answer stays null until setSelector_answer is called.
     * There is no no-argument constructor, so each option needs all four values up front.
     */
    public ChapterOptionBean(String item_number, int item_metatype, String item_content, String answer) {
        this.item_number = item_number;
        this.item_metatype = item_metatype;
        this.item_content = item_content;
        this.answer = answer;
    }

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    public int getItem_metatype() {
        return item_metatype;
    }

    public void setItem_metatype(int item_metatype) {
        this.item_metatype = item_metatype;
    }

    public String getItem_content() {
        return item_content;
    }

    public void setItem_content(String item_content) {
        this.item_content = item_content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSelector_answer() {
        return selector_answer;
    }

    public void setSelector_answer(String selector_answer) {
        this.selector_answer = selector_answer;
    }


}
