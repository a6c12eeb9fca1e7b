package com.dorreza.jianzaoshi.exam.bean;

/**
 * One answer of a submitted paper, sent as {"answer": "..."} under its index_N key.
 */
public class UpLoadAnswer {

    private String answer;

    public UpLoadAnswer(String answer) {
        this.answer = answer;
    }
}
