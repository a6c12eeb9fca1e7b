/*
 * Holds one subject's id and title and lets it pass between Android components as a `Parcelable`.
 * `writeToParcel` writes the id and then the title, and the `Parcel` constructor reads them back
 * in that same order, so the two must always change together.
 */
package com.dorreza.jianzaoshi.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectBean implements Parcelable {
    /**
     * subject_id	int		科目ID
     * subject_title	string		科目标题
     */

    private int subject_id;
    private String subject_title;

    public SubjectBean(int id, String title) {
        this.subject_id = id;
        this.subject_title = title;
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
     * Rebuilds a bean from a parcel; the read order must mirror `writeToParcel` or the fields come
     * back shifted.
     */
    protected SubjectBean(Parcel in) {
        subject_id = in.readInt();
        subject_title = in.readString();
    }

    /**
     * Used by the `Parcelable` machinery to create single beans and arrays when unparcelling.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subject_id);
        dest.writeString(subject_title);
    }
}
