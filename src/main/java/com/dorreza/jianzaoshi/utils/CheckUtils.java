/*
 * Validates user input with regular expressions: phone numbers, passwords, SMS codes and empty
 * fields. Whenever a check fails, the caller's error text is shown as a toast. hidePhone masks a
 * number for display. Each check returns whether the input passed, except isEmpty, which returns
 * true on failure.
 */
package com.dorreza.jianzaoshi.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 验证手机号  密码正则
 **/
public class CheckUtils {
    public static String SMS_CODE_RULE = "(.{4})";                                 //验证码规则  4位
    /**
     * The two lookaheads require at least one digit and one ASCII letter anywhere. The group
     * limits the total to 6 to 24 characters of any kind, so "abc123" passes and "abcdef" fails.
     */
    public static String PASSWORD_RULE = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,24})$";   //密码规则  数字  字母  6到24位
    /**
     * Matches an allowed three-digit prefix followed by eight digits, 11 digits in all.
     * "13812345678" passes, while "14312345678" fails because 143 is outside 14[4-9].
     */
    public static String PHONE_RULE = "^((13[0-9])|(14[4-9])|(15[0-35-9])|(16[6-7])|(17[0-8])|(18[0-9])|(19[0126789]))\\d{8}$";
    public static String PHONE_HIDE_RULE = "(\\d{3})\\d{4}(\\d{4})";
    public static String PASSWORD_LENGTH = "(.{6,24})";


    /**
     * 验证手机号码
     */
    public static boolean checkPhone(Context context, String phone, String errorString) throws PatternSyntaxException {
        Pattern p = Pattern.compile(PHONE_RULE);
        // A null phone makes matcher throw NullPointerException instead of returning false.
        Matcher m = p.matcher(phone);
        LogUtils.e(CheckUtils.class.getName(), "isPhone: " + m.matches());
        if (m.matches()) {
            return true;
        }
        ToastUtils.show(context, errorString);
        return false;
    }

    /**
     * 验证密码
     */
    public static boolean checkPassword(Context context, String password, String errorString) {
        Pattern p = Pattern.compile(PASSWORD_RULE);
        Matcher m = p.matcher(password);
        LogUtils.e(CheckUtils.class.getName(), "isPassword: " + m.matches());
        if (m.matches()) {
            return true;
        }
        ToastUtils.show(context, errorString);
        return false;
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "****";
        }
        // Any run of 11 digits keeps its first three and last four, so "13812345678" becomes
        // "138****5678". Input without such a run is returned unchanged.
        return phone.replaceAll(PHONE_HIDE_RULE, "$1****$2");
    }

    /**
     * 按给定规则验证验证码
     */
    public static boolean smsCode(Context context, String rule, String number, String errorString) {
        // The rule is compiled on each call and must match the whole input. With SMS_CODE_RULE,
        // exactly four characters of any kind pass.
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(number);
        LogUtils.e(CheckUtils.class.getName(), "isCode: " + m.matches());
        if (m.matches()) {
            return true;
        }
        ToastUtils.show(context, errorString);
        return false;
    }

    /**
     * 判断是否为空
     */
    public static boolean isEmpty(Context context, String text, String errorString) {
        // True here means the text was null or empty and the toast was shown.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(context, errorString);
            return true;
        }
        return false;
    }
}
