/*
 * Stores the logged-in user, the chosen subject and a start flag in the default MMKV store under
 * fixed keys. MMKV must be initialized before any of these methods run. Login status is not stored
 * separately and is derived from whether a user can be decoded. logOut removes the user, posts
 * LoginEvent 4 through LiveEventBus and then opens the login screen.
 */
package com.dorreza.jianzaoshi.utils;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.login.bean.SubjectBean;
import com.dorreza.jianzaoshi.login.bean.UserBean;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    public static final String LOGIN = "LOGIN";
    public static final String IS_START="IS_START";
    public static final String SUBJECT_ID="SUBJECT_ID";

    /**
     * 是否登录
     *
     * @return 是否登录
     */
    public static boolean isLogin() {
        // A missing key decodes to null, which means the user is not logged in.
        return getLoginData()!=null;
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    public static UserBean getLoginData() {
        return MMKV.defaultMMKV().decodeParcelable(LOGIN, UserBean.class);
    }

    /**
     * 保存用户信息
     */
    public static void saveLoginData(UserBean loginData) {
        MMKV.defaultMMKV().encode(LOGIN, loginData);
    }

    /**
     * 移除用户信息
     */
    public static void removeLoginData() {
        // Only removes the stored user, with no event and no navigation, unlike logOut.
        MMKV.defaultMMKV().remove(LOGIN);
    }

    /**
     * 登出
     */
    public static void logOut(Context context, int pageType) {
        //清除用户信息
        MMKV.defaultMMKV().remove(LOGIN);
        //退出登录通知
        LiveEventBus.get(LoginEvent.class).post(new LoginEvent(4));
        //进入登录页面
        UmLoginActivity.actionStart(context, pageType);
    }

    /**
     * 保存科目信息
     */
    public static void saveSubjectData(SubjectBean subjectBean) {
        // Despite the key's name, the whole SubjectBean is stored, not just an id.
        MMKV.defaultMMKV().encode(SUBJECT_ID, subjectBean);
    }

    /**
     * 获取科目信息
     */
    public static SubjectBean getSubjectData() {
        return MMKV.defaultMMKV().decodeParcelable(SUBJECT_ID,SubjectBean.class);
    }

    /**
     * 保存是否首次 START
     */
    public static void saveIsStart(boolean isStart) {
        MMKV.defaultMMKV().encode(IS_START, isStart);
    }

    /**
     * 获取是否首次 START
     */
    public static boolean getStart() {
        // Returns false when the flag was never saved.
        return MMKV.defaultMMKV().getBoolean(IS_START, false);
    }
}
