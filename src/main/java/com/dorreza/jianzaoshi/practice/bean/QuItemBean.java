/*
 * Holds one serializable question record: its stem, score, up to six lettered answer options (A to
 * F), the correct and chosen answers, and a detail explanation. Each option is a metatype int
 * paired with a content string. getItemList turns the first option_num of those pairs into
 * ChapterOptionBean objects on its first call and caches the result. Any later change to the
 * option fields or to option_num does not affect that cached list unless setItemList replaces it.
 * Because the class is Serializable, every non-transient field, including the two ArrayList
 * fields, must itself be serializable, or writing an enclosing object to a Bundle fails.
 */
package com.dorreza.jianzaoshi.practice.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QuItemBean implements Serializable {
    private int id;
    private int qu_metatype;
    private String qu_content;
    private int qu_score;
    /**
     * Each option's metatype and content are read together. getItemList passes them as one pair,
     * along with the option letter and the answer, into its ChapterOptionBean.
     */
    private int an_item_a_metatype;
    private String an_item_a_content;
    private int an_item_b_metatype;
    private String an_item_b_content;
    private int an_item_c_metatype;
    private String an_item_c_content;
    private int an_item_d_metatype;
    private String an_item_d_content;
    private int an_item_e_metatype;
    private String an_item_e_content;
    private int an_item_f_metatype;
    private String an_item_f_content;

    /**
     * Sets how many of the six option slots getItemList uses. A value above 6 still yields six
     * options, and zero or a negative value yields an empty list.
     */
    private int option_num; //'个数'

    /**
     * The same answer string is handed to every ChapterOptionBean that getItemList builds.
     */
    private String answer;//正确选项
    private String selector_answer;//选择的答案

    private ArrayList<CompatibilityItemBean> itemBeans;
    private String user_answer;

    private int an_detail_metatype;
    private String an_detail_content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQu_score() {
        return qu_score;
    }

    public void setQu_score(int qu_score) {
        this.qu_score = qu_score;
    }

    public int getQu_metatype() {
        return qu_metatype;
    }

    public void setQu_metatype(int qu_metatype) {
        this.qu_metatype = qu_metatype;
    }

    public String getQu_content() {
        return qu_content;
    }

    public void setQu_content(String qu_content) {
        this.qu_content = qu_content;
    }

    public int getAn_item_a_metatype() {
        return an_item_a_metatype;
    }

    public void setAn_item_a_metatype(int an_item_a_metatype) {
        this.an_item_a_metatype = an_item_a_metatype;
    }

    public String getAn_item_a_content() {
        return an_item_a_content;
    }

    public void setAn_item_a_content(String an_item_a_content) {
        this.an_item_a_content = an_item_a_content;
    }

    public int getAn_item_b_metatype() {
        return an_item_b_metatype;
    }

    public void setAn_item_b_metatype(int an_item_b_metatype) {
        this.an_item_b_metatype = an_item_b_metatype;
    }

    public String getAn_item_b_content() {
        return an_item_b_content;
    }

    public void setAn_item_b_content(String an_item_b_content) {
        this.an_item_b_content = an_item_b_content;
    }

    public int getAn_item_c_metatype() {
        return an_item_c_metatype;
    }

    public void setAn_item_c_metatype(int an_item_c_metatype) {
        this.an_item_c_metatype = an_item_c_metatype;
    }

    public String getAn_item_c_content() {
        return an_item_c_content;
    }

    public void setAn_item_c_content(String an_item_c_content) {
        this.an_item_c_content = an_item_c_content;
    }

    public int getAn_item_d_metatype() {
        return an_item_d_metatype;
    }

    public void setAn_item_d_metatype(int an_item_d_metatype) {
        this.an_item_d_metatype = an_item_d_metatype;
    }

    public String getAn_item_d_content() {
        return an_item_d_content;
    }

    public void setAn_item_d_content(String an_item_d_content) {
        this.an_item_d_content = an_item_d_content;
    }

    public int getAn_item_e_metatype() {
        return an_item_e_metatype;
    }

    public void setAn_item_e_metatype(int an_item_e_metatype) {
        this.an_item_e_metatype = an_item_e_metatype;
    }

    public String getAn_item_e_content() {
        return an_item_e_content;
    }

    public void setAn_item_e_content(String an_item_e_content) {
        this.an_item_e_content = an_item_e_content;
    }

    public int getAn_item_f_metatype() {
        return an_item_f_metatype;
    }

    public void setAn_item_f_metatype(int an_item_f_metatype) {
        this.an_item_f_metatype = an_item_f_metatype;
    }

    public String getAn_item_f_content() {
        return an_item_f_content;
    }

    public void setAn_item_f_content(String an_item_f_content) {
        this.an_item_f_content = an_item_f_content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public ArrayList<CompatibilityItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(ArrayList<CompatibilityItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    public String getSelector_answer() {
        return selector_answer;
    }

    public void setSelector_answer(String selector_answer) {
        this.selector_answer = selector_answer;
    }

    public int getAn_detail_metatype() {
        return an_detail_metatype;
    }

    public void setAn_detail_metatype(int an_detail_metatype) {
        this.an_detail_metatype = an_detail_metatype;
    }

    public String getAn_detail_content() {
        return an_detail_content;
    }

    public void setAn_detail_content(String an_detail_content) {
        this.an_detail_content = an_detail_content;
    }

    public int getOption_num() {
        return option_num;
    }

    public void setOption_num(int option_num) {
        this.option_num = option_num;
    }

    /**
     * Lazily built cache of the option list. It stays null until getItemList runs, or until
     * setItemList assigns it.
     */
    private ArrayList<ChapterOptionBean> itemList;

    /**
     * Each guard compares option_num - 1 with the current list size, so options are added in
     * letter order with no gaps. For option_num = 4, the sizes 0, 1, 2 and 3 pass, adding A to D.
     * At size 4, 3 >= 4 fails, so E and F are skipped.
     */
    public ArrayList<ChapterOptionBean> getItemList() {
        // The list is built only while the cache is null. Calling setItemList(null) makes the next
        // call rebuild it from the current fields.
        if (itemList == null) {
            itemList = new ArrayList<>();
            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("A", an_item_a_metatype, an_item_a_content, answer));
            }

            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("B", an_item_b_metatype, an_item_b_content, answer));
            }

            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("C", an_item_c_metatype, an_item_c_content, answer));
            }

            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("D", an_item_d_metatype, an_item_d_content, answer));
            }

            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("E", an_item_e_metatype, an_item_e_content, answer));
            }

            if (option_num - 1 >= itemList.size()) {
                itemList.add(new ChapterOptionBean("F", an_item_f_metatype, an_item_f_content, answer));
            }
        }
        // Returns the cached list itself, so any change a caller makes to it shows up in later
        // calls.
        return itemList;
    }

    public void setItemList(ArrayList<ChapterOptionBean> itemList) {
        this.itemList = itemList;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

}
