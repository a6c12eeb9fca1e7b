package com.dorreza.jianzaoshi.exam.bean;

/**
 * A paper the user has taken (paper list) or one attempt at it (record list). id is the record id,
 * paper_id the paper's; is_finish 0 means the attempt was saved, not handed in.
 */
public class ExamPapersItemBean {

    private int id;
    private int paper_id;
    private String paper_title;
    private int count;
    private String avg_score;
    private String score;
    private String updatetime;
    private int is_finish;

    public int getId() {
        return id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public String getPaper_title() {
        return paper_title;
    }

    public int getCount() {
        return count;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public String getScore() {
        return score;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getIs_finish() {
        return is_finish;
    }
}
