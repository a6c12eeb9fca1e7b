// Stand-in for UMeng's UMVerifyHelper (carrier one-tap sign-in is not rebuilt): no auth page is ever
// shown. getLoginToken always answers onTokenFailed, on the main thread, with a result whose code
// (CODE_UNAVAILABLE, not "700000") says one-tap login is unavailable on this device, so the app falls
// back to SMS login. The config calls are accepted and do nothing.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {

    public static final String CODE_UNAVAILABLE = "600099";

    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void getLoginToken(Context context, int timeoutMs) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("{\"code\":\"" + CODE_UNAVAILABLE
                        + "\",\"msg\":\"本机号码一键登录在此设备上不可用\"}");
            }
        });
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }
}
