package com.dorreza.jianzaoshi.practice.bean;

/**
 * A practice home card: background drawable, title, info line and the text colour resource.
 */
public class PracticeItemBean {

    private int bg_drawable;
    private String title;
    private String info;
    private int text_color;

    public int getBg_drawable() {
        return bg_drawable;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public int getText_color() {
        return text_color;
    }
}
