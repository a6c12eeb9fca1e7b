/*
 * Serializable holder of a type number, an answer string and a selection flag. The single
 * constructor sets all three, and setters can change them later.
 */
package com.dorreza.jianzaoshi.practice.bean;

import java.io.Serializable;

public class CompatibilityItemBean implements Serializable {

    private String type_number;
    private String answer;
    private boolean is_selector;

    public CompatibilityItemBean(String type_number, String answer, boolean is_selector) {
        this.type_number = type_number;
        this.answer = answer;
        this.is_selector = is_selector;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * The flag is a primitive boolean, so it is never null and starts at the value given to the
     * constructor.
     */
    public boolean isIs_selector() {
        return is_selector;
    }

    public void setIs_selector(boolean is_selector) {
        this.is_selector = is_selector;
    }

    public String getType_number() {
        return type_number;
    }

    public void setType_number(String type_number) {
        this.type_number = type_number;
    }
}
