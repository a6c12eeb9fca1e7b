package com.dorreza.jianzaoshi.main.bean;

/**
 * A cell of the home page knowledge grids: two lines of text.
 */
public class ItemBean {

    private String s1;
    private String s2;

    public ItemBean(String s1, String s2) {
        this.s1 = s1;
        this.s2 = s2;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }
}
