// Stand-in for UMeng's UMTokenResultListener (carrier one-tap sign-in is not rebuilt): receives the
// JSON result of UMVerifyHelper.getLoginToken.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
