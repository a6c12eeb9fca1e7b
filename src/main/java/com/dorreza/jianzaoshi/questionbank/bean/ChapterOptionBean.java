/*
 * One answer option as a metatype and content pair. It is Parcelable so it can be carried inside
 * ChapterInfoItemBean's itemList.
 */
package com.dorreza.jianzaoshi.questionbank.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterOptionBean implements Parcelable {
    private int item_metatype;
    private String item_content;

    public ChapterOptionBean(int item_metatype, String item_content) {
        this.item_metatype = item_metatype;
        this.item_content = item_content;
    }

    /**
     * Reads the int and then the string, the same order writeToParcel uses. Both methods must
     * change together.
     */
    protected ChapterOptionBean(Parcel in) {
        item_metatype = in.readInt();
        item_content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(item_metatype);
        dest.writeString(item_content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ChapterInfoItemBean's Parcel constructor passes this factory to createTypedArrayList to
     * rebuild its option list.
     */
    public static final Creator<ChapterOptionBean> CREATOR = new Creator<ChapterOptionBean>() {
        @Override
        public ChapterOptionBean createFromParcel(Parcel in) {
            return new ChapterOptionBean(in);
        }

        @Override
        public ChapterOptionBean[] newArray(int size) {
            return new ChapterOptionBean[size];
        }
    };

    public int getItem_metatype() {
        return item_metatype;
    }

    public void setItem_metatype(int item_metatype) {
        this.item_metatype = item_metatype;
    }

    public String getItem_content() {
        return item_content;
    }

    public void setItem_content(String item_content) {
        this.item_content = item_content;
    }
}
