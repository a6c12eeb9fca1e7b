package com.dorreza.jianzaoshi.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user, kept in MMKV under LOGIN. Parcelable so MMKV can store it.
 */
public class UserBean implements Parcelable {

    private String token;
    private String mobile;
    /**
     * 1 on the first login of this mobile, else 0.
     */
    private int is_new;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_new() {
        return is_new;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected UserBean(Parcel in) {
        token = in.readString();
        mobile = in.readString();
        is_new = in.readInt();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(mobile);
        dest.writeInt(is_new);
    }
}
