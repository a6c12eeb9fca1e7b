/*
 * Carries a subject's id and title and implements Parcelable, so it can be put into Intents and
 * Bundles and rebuilt on the other side.
 */
package com.dorreza.jianzaoshi.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectBean implements Parcelable {
    private int subject_id;
    private String subject_title;

    public SubjectBean(int subject_id, String subject_title) {
        this.subject_id = subject_id;
        this.subject_title = subject_title;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, int first and then string.
     * Changing one side without the other makes the restored bean wrong.
     */
    protected SubjectBean(Parcel in) {
        subject_id = in.readInt();
        subject_title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subject_id);
        dest.writeString(subject_title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact public static final CREATOR field to rebuild instances and
     * arrays from a Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<SubjectBean> CREATOR = new Creator<SubjectBean>() {
        @Override
        public SubjectBean createFromParcel(Parcel in) {
            return new SubjectBean(in);
        }

        @Override
        public SubjectBean[] newArray(int size) {
            return new SubjectBean[size];
        }
    };
}
