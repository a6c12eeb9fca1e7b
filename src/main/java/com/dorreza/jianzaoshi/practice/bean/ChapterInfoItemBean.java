/*
 * Serializable record of one question: its stem and case text, up to six options A to F, the
 * answer, the answer detail, sub-question items and several per-user fields. Each content string
 * is paired with an int metatype. getItemList turns the flat option fields into a cached list of
 * ChapterOptionBean, sized by option_num. Every other member is a plain field with a getter and
 * setter. action_type starts at 1, and arrayList and hashMap start as empty collections rather
 * than null.
 */
package com.dorreza.jianzaoshi.practice.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Java serialization writes every non-transient field, including the cached itemList once it is
 * built, so each object reachable from these fields must itself be serializable.
 */
public class ChapterInfoItemBean implements Serializable {

    private int id;
    private String score;
    private String from_source;
    private int qu_metatype;
    private String qu_content;
    private int case_metatype;
    private String case_content;
    /**
     * Options are stored as six flat metatype and content pairs; getItemList reads them in letter
     * order and keeps only the first option_num of them.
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
    private String answer;
    private int an_detail_metatype;
    private String an_detail_content;
    /**
     * Sets how many options getItemList exposes. Only the range 0 to 6 changes the result, since
     * there are six option pairs.
     */
    private int option_num;
    private int qu_num;
    private int qtype;
    private ArrayList<ChapterOptionBean> itemList;
    private ArrayList<QuItemBean> qu_list;
    private int problem;
    private String problem_content;
    private int is_collect;
    private String selector_answer;
    /**
     * Defaults to 1 rather than 0 when never set.
     */
    private int action_type = 1;
    /**
     * Both collections start empty, so their getters return non-null values unless a setter has
     * stored null.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * This category id is an int, while ChapterFirstBean keeps its category id as a String, so
     * values compared across the two need conversion.
     */
    private int chapter_category_id;
    private String chapter_id;
    private int two_chaptercate_id;
    private String user_answer;
    private HashMap<String, String> hashMap = new HashMap<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFrom_source() {
        return from_source;
    }

    public void setFrom_source(String from_source) {
        this.from_source = from_source;
    }

    public int getChapter_category_id() {
        return chapter_category_id;
    }

    public void setChapter_category_id(int chapter_category_id) {
        this.chapter_category_id = chapter_category_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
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

    public int getCase_metatype() {
        return case_metatype;
    }

    public void setCase_metatype(int case_metatype) {
        this.case_metatype = case_metatype;
    }

    public String getCase_content() {
        return case_content;
    }

    public void setCase_content(String case_content) {
        this.case_content = case_content;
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

    public int getQu_num() {
        return qu_num;
    }

    public void setQu_num(int qu_num) {
        this.qu_num = qu_num;
    }

    public int getQtype() {
        return qtype;
    }

    public void setQtype(int qtype) {
        this.qtype = qtype;
    }

    /**
     * Builds the list once and caches it in itemList. Each step adds the next letter only while
     * option_num - 1 is at least the current size. Once one step fails, the size stops growing and
     * all later steps fail too, so the list holds the first min(option_num, 6) options.
     */
    public ArrayList<ChapterOptionBean> getItemList() {
        // 按 option_num 依次生成 A-F 选项
        if (itemList == null) {
            itemList = new ArrayList<>();
            // Example: option_num 4 adds A at size 0, B at 1, C at 2 and D at 3 (3 >= 3), then E
            // fails because 3 < 4. An option_num of 0 or below gives an empty list, since -1 < 0.
            if (option_num - 1 >= itemList.size()) itemList.add(new ChapterOptionBean("A", an_item_a_metatype, an_item_a_content, answer));
            if (option_num - 1 >= itemList.size()) itemList.add(new ChapterOptionBean("B", an_item_b_metatype, an_item_b_content, answer));
            if (option_num - 1 >= itemList.size()) itemList.add(new ChapterOptionBean("C", an_item_c_metatype, an_item_c_content, answer));
            if (option_num - 1 >= itemList.size()) itemList.add(new ChapterOptionBean("D", an_item_d_metatype, an_item_d_content, answer));
            if (option_num - 1 >= itemList.size()) itemList.add(new ChapterOptionBean("E", an_item_e_metatype, an_item_e_content, answer));
            // Every option receives the same question-wide answer string.
            if (option_num - 1 >= itemList.size()) itemList.add(new ChapterOptionBean("F", an_item_f_metatype, an_item_f_content, answer));
        }
        // Later changes to option_num, the option fields or answer are not reflected here until
        // itemList is cleared with setItemList(null).
        return itemList;
    }

    /**
     * Replaces the cached list directly; passing null makes the next getItemList rebuild it from
     * the current fields.
     */
    public void setItemList(ArrayList<ChapterOptionBean> itemList) {
        this.itemList = itemList;
    }

    public ArrayList<QuItemBean> getQu_list() {
        return qu_list;
    }

    public void setQu_list(ArrayList<QuItemBean> qu_list) {
        this.qu_list = qu_list;
    }

    public int getProblem() {
        return problem;
    }

    public void setProblem(int problem) {
        this.problem = problem;
    }

    public String getProblem_content() {
        return problem_content;
    }

    public void setProblem_content(String problem_content) {
        this.problem_content = problem_content;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getSelector_answer() {
        return selector_answer;
    }

    public void setSelector_answer(String selector_answer) {
        this.selector_answer = selector_answer;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    /**
     * Returns the stored map itself, so callers that add entries change this bean's state;
     * getArrayList behaves the same way.
     */
    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    public int getTwo_chaptercate_id() {
        return two_chaptercate_id;
    }

    public void setTwo_chaptercate_id(int two_chaptercate_id) {
        this.two_chaptercate_id = two_chaptercate_id;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }
}
