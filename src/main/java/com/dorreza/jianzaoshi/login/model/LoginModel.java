/*
 * Sends the requests behind mobile login: requesting an SMS code, logging in with that code, and
 * logging in with an umeng token. Each call runs its local checks, sends through OkGo tagged with
 * the caller's context, and on success either opens the code-entry screen or stores the returned
 * user. After storing the user it broadcasts a `LoginEvent` of type 1 and leaves the screen. Both
 * login requests send the subject id read from `MMKVUtils`, so a subject must already be stored.
 */
package com.dorreza.jianzaoshi.login.model;

import android.app.Activity;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorreza.jianzaoshi.base.BaseBean;
import com.dorreza.jianzaoshi.http.API;
import com.dorreza.jianzaoshi.http.JsonCallback;
import com.dorreza.jianzaoshi.login.Login2Activity;
import com.dorreza.jianzaoshi.login.bean.LoginBean;
import com.dorreza.jianzaoshi.login.bean.UserBean;
import com.dorreza.jianzaoshi.login.event.LoginEvent;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.utils.CheckUtils;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class LoginModel {

    /**
     * Checks phone, image captcha and the agreement box in that order, stopping at the first
     * failure. Each check gets its own error text, and the captcha uses the same rule as SMS
     * codes. On success it opens `Login2Activity` with the same `status` and `mobile`; `status` is
     * never sent, only carried to the next screen.
     */
    public static void sendCode(Context mContext, String mobile, String event, boolean isAgreementSelector, int status, String verification_code, String nonce_str) {
        if (!CheckUtils.checkPhone(mContext, mobile, "手机号输入有误！")) {
            return;
        }
        if (!CheckUtils.smsCode(mContext, CheckUtils.SMS_CODE_RULE, verification_code, "图形验证码输入有误！")) {
            return;
        }
        if (!isAgreementSelector) {
            ToastUtils.show(mContext, "请勾选同意《用户协议》和《隐私政策》");
            return;
        }
        OkGo.<BaseBean>post(API.SMS_CODE)
                .tag(mContext)
                .params("mobile", mobile)
                .params("event", event)
                .params("verification_code", verification_code)
                .params("nonce_str", nonce_str)
                .execute(new JsonCallback<BaseBean>(mContext, true) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        Login2Activity.actionStart(mContext, status, mobile);
                    }
                });
    }

    /**
     * Unlike `sendCode`, the agreement box is checked first here, so an unticked box is reported
     * before a bad number. `mContext` must be an `Activity`, since it is cast to finish the
     * screen.
     */
    public static void login(Context mContext, String mobile, String code, boolean isAgreementSelector, int status) {
        if (!isAgreementSelector) {
            ToastUtils.show(mContext, "请勾选同意《用户协议》和《隐私政策》");
            return;
        }
        if (!CheckUtils.checkPhone(mContext, mobile, "手机号输入有误！")) {
            return;
        }
        if (!CheckUtils.smsCode(mContext, CheckUtils.SMS_CODE_RULE, code, "验证码输入有误！")) {
            return;
        }
        OkGo.<LoginBean>get(API.MOBILE_LOGIN)
                .tag(mContext)
                .params("mobile", mobile)
                .params("captcha", code)
                .params("subject_id", MMKVUtils.getSubjectData().getSubject_id())
                .execute(new JsonCallback<LoginBean>(mContext, true) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        // A successful response without user data counts as failure: nothing is
                        // saved and the screen stays open.
                        UserBean data = response.body().getData();
                        if (data == null) {
                            ToastUtils.show(mContext, "用户信息获取失败!");
                        } else {
                            // Saving before posting matters: `MainActivity`'s observer reads
                            // `getLoginData()` as soon as it receives type 1.
                            MMKVUtils.saveLoginData(data);
                            LiveEventBus.get(LoginEvent.class).post(new LoginEvent(1));
                            ((Activity) mContext).finish();
                        }
                    }
                });
    }

    /**
     * No local checks here; the token comes from the caller. On success, status 5 goes to
     * `MainActivity`, whose `actionStart` also finishes this screen; any other status just closes
     * the current screen.
     */
    public static void umengLogin(Context mContext, String umeng_appkey, String umeng_token, int status) {
        OkGo.<LoginBean>post(API.UMENG_LOGIN)
                .tag(mContext)
                .params("umeng_appkey", umeng_appkey)
                .params("umeng_token", umeng_token)
                .params("subject_id", MMKVUtils.getSubjectData().getSubject_id())
                .execute(new JsonCallback<LoginBean>(mContext, true) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        UserBean data = response.body().getData();
                        if (data == null) {
                            ToastUtils.show(mContext, "用户信息获取失败!");
                            return;
                        }
                        MMKVUtils.saveLoginData(data);
                        LiveEventBus.get(LoginEvent.class).post(new LoginEvent(1));
                        if (status == 5) {
                            MainActivity.actionStart(mContext);
                        } else {
                            ((Activity) mContext).finish();
                        }
                    }
                });
    }
}
