// Stand-in for UMeng's UMTokenRet (carrier one-tap sign-in is not rebuilt): the JSON result of
// getLoginToken ({"code", "msg", "token"}), read with Gson.
package com.umeng.umverify.model;

import com.google.gson.Gson;

public class UMTokenRet {

    private String code;
    private String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
