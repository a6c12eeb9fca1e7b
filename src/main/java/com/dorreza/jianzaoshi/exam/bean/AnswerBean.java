/*
 * Holds one question's answer state: a position flag, its index in the item list, a separate
 * display index, the question type, the correct answer and the selected answer. As a Parcelable it
 * can travel in Intents or Bundles, and writeToParcel and the Parcel constructor must handle the
 * six fields in the same order.
 */
package com.dorreza.jianzaoshi.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerBean implements Parcelable{
    private boolean isPosition = false;
    private int item_position;
    private int show_position;
    private int item_type;
    private String answer;
    private String selector_answer;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the flag travels as one
     * byte, and any nonzero value reads back as true.
     */
    protected AnswerBean(Parcel in) {
        isPosition = in.readByte() != 0;
        item_position = in.readInt();
        show_position = in.readInt();
        item_type = in.readInt();
        answer = in.readString();
        selector_answer = in.readString();
    }

    /**
     * show_position is not a parameter here, so it stays 0 until setShow_position is called.
     */
    public AnswerBean(boolean isPosition, int item_position, int item_type, String answer, String selector_answer) {
        this.isPosition = isPosition;
        this.item_position = item_position;
        this.item_type = item_type;
        this.answer = answer;
        this.selector_answer = selector_answer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; adding or reordering a write shifts
        // every later read.
        dest.writeByte((byte) (isPosition ? 1 : 0));
        dest.writeInt(item_position);
        dest.writeInt(show_position);
        dest.writeInt(item_type);
        dest.writeString(answer);
        dest.writeString(selector_answer);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this; Android uses it to rebuild single beans and arrays of them from a
     * Parcel.
     */
    public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
        @Override
        public AnswerBean createFromParcel(Parcel in) {
            return new AnswerBean(in);
        }

        @Override
        public AnswerBean[] newArray(int size) {
            return new AnswerBean[size];
        }
    };

    public boolean isPosition() {
        return isPosition;
    }

    public void setPosition(boolean position) {
        isPosition = position;
    }

    public int getItem_position() {
        return item_position;
    }

    public void setItem_position(int item_position) {
        this.item_position = item_position;
    }

    public int getShow_position() {
        return show_position;
    }

    public void setShow_position(int show_position) {
        this.show_position = show_position;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSelector_answer() {
        return selector_answer;
    }

    public void setSelector_answer(String selector_answer) {
        this.selector_answer = selector_answer;
    }
}
