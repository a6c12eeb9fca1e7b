package com.dorreza.jianzaoshi.main.bean;

/**
 * A course row on the home page; page_url opens in a browser.
 */
public class CourseBean {

    private String image;
    private String title;
    private String teacher;
    private String page_url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getPage_url() {
        return page_url;
    }
}
