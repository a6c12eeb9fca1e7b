package com.dorreza.jianzaoshi.tools;

import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.login.bean.LoginBean;
import com.dorreza.jianzaoshi.login.bean.SubjectBean;
import com.dorreza.jianzaoshi.login.bean.UserBean;
import com.dorreza.jianzaoshi.server.ExamServer;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Set-up for the jobs that start with a subject picked and a user signed in, made with the
 * same server calls (captcha, SMS code read as a person reads it, mobile login) and kept where the app keeps them.
 */
public final class Session {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Session() {
    }

    /** 一级建造师 is subject 9, 二级建造师 subject 1. */
    public static void subject(int id) {
        MMKVUtils.saveSubjectData(new SubjectBean(id, id == 9 ? "一级建造师" : "二级建造师"));
    }

    /** Signs this mobile in on the server and stores the user as Login2Activity does. */
    public static UserBean login(String mobile) {
        String nonce = "test" + mobile;
        call(new Request.Builder().url(API.GET_IMAGE_CODE + nonce + "&mobile=" + mobile));
        call(new Request.Builder().url(API.SMS_CODE).post(new FormBody.Builder().add("mobile", mobile)
                .add("event", "mobilelogin").add("verification_code", ExamServer.captchaCode(nonce))
                .add("nonce_str", nonce).build()));
        String json = call(new Request.Builder().url(API.MOBILE_LOGIN + "?mobile=" + mobile
                + "&captcha=" + ExamServer.smsCode(mobile) + "&subject_id=" + MMKVUtils.getSubjectData().getSubject_id()));
        UserBean user = new Gson().fromJson(json, LoginBean.class).getData();
        MMKVUtils.saveLoginData(user);
        return user;
    }

    private static String call(Request.Builder request) {
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
