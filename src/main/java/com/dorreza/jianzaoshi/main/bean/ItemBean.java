package com.dorreza.jianzaoshi.main.bean;

/**
 * A cell of the home page knowledge grids: two lines of text.
 */
public class ItemBean {

    private String title;
    private String info;

    public ItemBean(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
