/*
 * Plain holder for one bottom-tab entry: a title plus a selected and an unselected int for its
 * image and for its title colour. The constructor sets all five together, and each can then be
 * read or replaced on its own. Nothing here checks the values or ties each selected field to its
 * unselected partner, so keeping every pair consistent is up to the caller.
 */
package com.dorreza.jianzaoshi.main.bean;

public class MainBottomBean {
    private String tab_title;
    private int tap_image;
    private int tap_image_un_select;
    private int tab_title_color;
    private int tab_title_color_un_select;

    /**
     * Arguments go in field order: title, selected image, unselected image, selected colour,
     * unselected colour. Swapping two of the int arguments still compiles but shows the wrong
     * state.
     */
    public MainBottomBean(String tab_title, int tap_image, int tap_image_un_select, int tab_title_color, int tab_title_color_un_select) {
        this.tab_title = tab_title;
        this.tap_image = tap_image;
        this.tap_image_un_select = tap_image_un_select;
        this.tab_title_color = tab_title_color;
        this.tab_title_color_un_select = tab_title_color_un_select;
    }

    public int getTap_image() {
        return tap_image;
    }

    public void setTap_image(int tap_image) {
        this.tap_image = tap_image;
    }

    public String getTab_title() {
        return tab_title;
    }

    public void setTab_title(String tab_title) {
        this.tab_title = tab_title;
    }

    public int getTap_image_un_select() {
        return tap_image_un_select;
    }

    public void setTap_image_un_select(int tap_image_un_select) {
        this.tap_image_un_select = tap_image_un_select;
    }

    public int getTab_title_color() {
        return tab_title_color;
    }

    public void setTab_title_color(int tab_title_color) {
        this.tab_title_color = tab_title_color;
    }

    public int getTab_title_color_un_select() {
        return tab_title_color_un_select;
    }

    public void setTab_title_color_un_select(int tab_title_color_un_select) {
        this.tab_title_color_un_select = tab_title_color_un_select;
    }
}
