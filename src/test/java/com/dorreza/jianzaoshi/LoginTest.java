/*
 * Covers two login paths on subject 1. Starting one-tap login replaces it with SMS login, which
 * keeps the TYPE extra, and guest login from type 5 goes to the main screen. The SMS path enters a
 * phone number and loads a picture code, whose answer is read from the test server by its nonce.
 * It then moves to the code screen and tries each refusal in turn before logging in. Afterwards
 * the user is stored and every screen has closed. other changes a code's fourth digit.
 */
package com.dorreza.jianzaoshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.dorreza.jianzaoshi.login.Login2Activity;
import com.dorreza.jianzaoshi.login.LoginActivity;
import com.dorreza.jianzaoshi.login.UmLoginActivity;
import com.dorreza.jianzaoshi.main.MainActivity;
import com.dorreza.jianzaoshi.server.ExamServer;
import com.dorreza.jianzaoshi.tools.Session;
import com.dorreza.jianzaoshi.tools.Ui;
import com.dorreza.jianzaoshi.utils.MMKVUtils;
import com.dorreza.jianzaoshi.view.ImageCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One-tap login falls back to SMS login; SMS login with the picture code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void oneTapLoginIsUnavailableAndFallsBackToSmsLoginKeepingItsType() {
        Session.subject(1);
        Ui.start(UmLoginActivity.class, new Intent().putExtra("TYPE", 5));
        // Only the SMS screen is open, so the one-tap screen closed when it fell back.
        assertEquals(1, Ui.SCREENS.size());
        assertEquals(LoginActivity.class, Ui.screen().getClass());
        assertEquals(5, Ui.screen().getIntent().getIntExtra("TYPE", 0));

        Ui.act("游客登录");   // type 5 leaves to the main page
        assertEquals(MainActivity.class, Ui.screen().getClass());
    }

    @Test
    public void smsLoginChecksPhoneCaptchaCodeAndAgreementThenStoresTheUser() {
        String mobile = "13900071002";
        Session.subject(1);
        Ui.start(LoginActivity.class, new Intent().putExtra("TYPE", 0));
        Ui.act("login_phone=1390007");
        Ui.act("image_code");
        // A short number is refused before any picture code is loaded.
        assertEquals("手机号输入有误！", ShadowToast.getTextOfLatestToast());

        Ui.act("login_phone=" + mobile);
        Ui.act("image_code");
        String nonce = ((ImageCodeView) Ui.find(Ui.top(), "image_code")).getNonceStr();
        // Settles up to 50 times until the server holds a code for this nonce, since the picture
        // loads asynchronously.
        for (int i = 0; i < 50 && ExamServer.captchaCode(nonce) == null; i++) Ui.settle();
        String captcha = ExamServer.captchaCode(nonce);
        Ui.act("login_checkbox");
        Ui.act("login_img_code=" + other(captcha));
        Ui.act("login_button");
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        Ui.act("login_img_code=" + captcha);
        Ui.act("login_button");
        assertEquals(Login2Activity.class, Ui.screen().getClass());

        String code = ExamServer.smsCode(mobile);
        Ui.act("input_content=" + code.substring(0, 3));
        Ui.act("login_button");
        // The agreement box ticked on the first screen does not count here; the code screen asks
        // for its own.
        assertEquals("请勾选同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        Ui.act("login_checkbox");
        Ui.act("login_button");
        // Three digits are refused by length before the code is sent to the server.
        assertEquals("验证码输入有误！", ShadowToast.getTextOfLatestToast());
        Ui.act("input_content=" + other(code).substring(3));
        Ui.act("login_button");
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // A delete key removes the wrong last digit before the right one is entered.
        Ui.find(Ui.top(), "input_content").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        Ui.act("input_content=" + code.substring(3));
        Ui.act("login_button");

        assertEquals(mobile, MMKVUtils.getLoginData().getMobile());
        assertTrue(Ui.SCREENS.isEmpty());   // LoginEvent 1 closed the first login screen too
    }

    /** The same code with its last digit changed. */
    private static String other(String code) {
        // Adds one to the fourth digit, wrapping 9 to 0: "0427" becomes "0428" and "0429" becomes
        // "0420". Assumes the fourth character is a digit.
        return code.substring(0, 3) + (code.charAt(3) - '0' + 1) % 10;
    }
}
