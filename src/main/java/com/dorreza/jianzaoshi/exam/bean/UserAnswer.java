package com.dorreza.jianzaoshi.exam.bean;

/**
 * A saved answer read back from user_answer: the answer and result 1 (right) or 0 (wrong).
 */
public class UserAnswer {

    private String answer;
    private int result;

    public String getAnswer() {
        return answer;
    }

    public int getResult() {
        return result;
    }
}
