package com.dorreza.jianzaoshi.information.bean;

/**
 * A cell of the home page grid: title and icon resource.
 */
public class TabBean {

    private String title;
    private int image;

    public TabBean(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
