/*
 * One question in a chapter. It holds the question content, up to six answer options a to f as
 * metatype and content pairs, the answer, a detail section, an option count and a question type.
 * Instances implement Parcelable so they can be passed through Android Intents or Bundles.
 * getItemList turns the separate option fields into a list of ChapterOptionBean and keeps it,
 * unless the constructor or a Parcel has already set the list.
 */
package com.dorreza.jianzaoshi.questionbank.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChapterInfoItemBean implements Parcelable {
    private String id;
    private String score;
    private String from_source;
    private String chapter_category_id;
    private String chapter_id;
    /**
     * Each content string in this class is paired with an int metatype field stored next to it.
     */
    private int qu_metatype;
    private String qu_content;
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
     * Sets how many of the option pairs a to f getItemList turns into list entries.
     */
    private int option_num;
    private int qtype;

    /**
     * Null until the constructor, the Parcel constructor or getItemList sets it. getItemList
     * builds the list only while this is null.
     */
    private ArrayList<ChapterOptionBean> itemList;

    /**
     * Takes every field, including itemList. Passing null for itemList lets getItemList build the
     * options later from the separate option fields.
     */
    public ChapterInfoItemBean(String id, String score, String from_source, String chapter_category_id, String chapter_id, int qu_metatype, String qu_content, int an_item_a_metatype, String an_item_a_content, int an_item_b_metatype, String an_item_b_content, int an_item_c_metatype, String an_item_c_content, int an_item_d_metatype, String an_item_d_content, int an_item_e_metatype, String an_item_e_content, int an_item_f_metatype, String an_item_f_content, String answer, int an_detail_metatype, String an_detail_content, int option_num, int qtype, ArrayList<ChapterOptionBean> itemList) {
        this.id = id;
        this.score = score;
        this.from_source = from_source;
        this.chapter_category_id = chapter_category_id;
        this.chapter_id = chapter_id;
        this.qu_metatype = qu_metatype;
        this.qu_content = qu_content;
        this.an_item_a_metatype = an_item_a_metatype;
        this.an_item_a_content = an_item_a_content;
        this.an_item_b_metatype = an_item_b_metatype;
        this.an_item_b_content = an_item_b_content;
        this.an_item_c_metatype = an_item_c_metatype;
        this.an_item_c_content = an_item_c_content;
        this.an_item_d_metatype = an_item_d_metatype;
        this.an_item_d_content = an_item_d_content;
        this.an_item_e_metatype = an_item_e_metatype;
        this.an_item_e_content = an_item_e_content;
        this.an_item_f_metatype = an_item_f_metatype;
        this.an_item_f_content = an_item_f_content;
        this.answer = answer;
        this.an_detail_metatype = an_detail_metatype;
        this.an_detail_content = an_detail_content;
        this.option_num = option_num;
        this.qtype = qtype;
        this.itemList = itemList;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other would shift every later value and read ints as
     * strings.
     */
    protected ChapterInfoItemBean(Parcel in) {
        id = in.readString();
        score = in.readString();
        from_source = in.readString();
        chapter_category_id = in.readString();
        chapter_id = in.readString();
        qu_metatype = in.readInt();
        qu_content = in.readString();
        an_item_a_metatype = in.readInt();
        an_item_a_content = in.readString();
        an_item_b_metatype = in.readInt();
        an_item_b_content = in.readString();
        an_item_c_metatype = in.readInt();
        an_item_c_content = in.readString();
        an_item_d_metatype = in.readInt();
        an_item_d_content = in.readString();
        an_item_e_metatype = in.readInt();
        an_item_e_content = in.readString();
        an_item_f_metatype = in.readInt();
        an_item_f_content = in.readString();
        answer = in.readString();
        an_detail_metatype = in.readInt();
        an_detail_content = in.readString();
        option_num = in.readInt();
        qtype = in.readInt();
        // A list written as null comes back as null here, so getItemList can still rebuild it from
        // the option fields after a round trip.
        itemList = in.createTypedArrayList(ChapterOptionBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(score);
        dest.writeString(from_source);
        dest.writeString(chapter_category_id);
        dest.writeString(chapter_id);
        dest.writeInt(qu_metatype);
        dest.writeString(qu_content);
        dest.writeInt(an_item_a_metatype);
        dest.writeString(an_item_a_content);
        dest.writeInt(an_item_b_metatype);
        dest.writeString(an_item_b_content);
        dest.writeInt(an_item_c_metatype);
        dest.writeString(an_item_c_content);
        dest.writeInt(an_item_d_metatype);
        dest.writeString(an_item_d_content);
        dest.writeInt(an_item_e_metatype);
        dest.writeString(an_item_e_content);
        dest.writeInt(an_item_f_metatype);
        dest.writeString(an_item_f_content);
        dest.writeString(answer);
        dest.writeInt(an_detail_metatype);
        dest.writeString(an_detail_content);
        dest.writeInt(option_num);
        dest.writeInt(qtype);
        // Each option is written through ChapterOptionBean.writeToParcel. A null list is written
        // as a marker that reads back as null.
        dest.writeTypedList(itemList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this factory to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ChapterInfoItemBean> CREATOR = new Creator<ChapterInfoItemBean>() {
        @Override
        public ChapterInfoItemBean createFromParcel(Parcel in) {
            return new ChapterInfoItemBean(in);
        }

        @Override
        public ChapterInfoItemBean[] newArray(int size) {
            return new ChapterInfoItemBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getChapter_category_id() {
        return chapter_category_id;
    }

    public void setChapter_category_id(String chapter_category_id) {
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

    public int getQtype() {
        return qtype;
    }

    public void setQtype(int qtype) {
        this.qtype = qtype;
    }

    /**
     * Builds the option list once and returns the cached list after that. Changing option fields
     * or option_num with their setters after the first call has no effect on the returned list.
     */
    public ArrayList<ChapterOptionBean> getItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
            // Each check compares option_num - 1 with the current size, so options are added in
            // order a, b, c and so on while the size is still below option_num. For example, with
            // option_num 4, a, b, c and d pass at sizes 0 to 3, and e and f fail at size 4, giving
            // four items. If option_num is 0 or negative, no option is added. If it is above 6,
            // the list stops at six. Once one check fails, every later check fails too, because
            // the size does not change.
            if ((option_num - 1) >= itemList.size()) {
                itemList.add(new ChapterOptionBean(an_item_a_metatype, an_item_a_content));
            }
            if ((option_num - 1) >= itemList.size()) {
                itemList.add(new ChapterOptionBean(an_item_b_metatype, an_item_b_content));
            }
            if ((option_num - 1) >= itemList.size()) {
                itemList.add(new ChapterOptionBean(an_item_c_metatype, an_item_c_content));
            }
            if ((option_num - 1) >= itemList.size()) {
                itemList.add(new ChapterOptionBean(an_item_d_metatype, an_item_d_content));
            }
            if ((option_num - 1) >= itemList.size()) {
                itemList.add(new ChapterOptionBean(an_item_e_metatype, an_item_e_content));
            }
            if ((option_num - 1) >= itemList.size()) {
                itemList.add(new ChapterOptionBean(an_item_f_metatype, an_item_f_content));
            }
        }
        // Returns the bean's own list, so callers that change it also change this object's
        // options.
        return itemList;
    }
}
