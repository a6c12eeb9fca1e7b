package com.dorreza.jianzaoshi.base;

/**
 * The envelope of every server response: code 1 is success, 0 (or 401) carries a message in msg.
 * Response beans extend it and add their own data field.
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
