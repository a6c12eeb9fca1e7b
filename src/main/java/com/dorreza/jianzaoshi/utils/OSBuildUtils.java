/*
 * Returns the device brand, model, OS release string and SDK level directly from android.os.Build.
 */
package com.dorreza.jianzaoshi.utils;

import android.os.Build;

public class OSBuildUtils {

    //获取手机厂商
    public static String getBrand() {
        return Build.BRAND;
    }

    //获取手机型号
    public static String getModelName() {
        return Build.MODEL;
    }

    //获取手机系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //获取sdk版本
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
