package com.dorreza.jianzaoshi.main.bean;

/**
 * A picture from /api/pic; image is its URL.
 */
public class ImageBean {

    private String image;

    public String getImage() {
        return image;
    }
}
