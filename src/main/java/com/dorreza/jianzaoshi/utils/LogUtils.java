/*
 * Forwards each log level to android.util.Log only while API.IS_RELEASE is false, so in a release
 * build every call does nothing.
 */
package com.dorreza.jianzaoshi.utils;

import android.util.Log;

import com.dorreza.jianzaoshi.http.API;

public class LogUtils {

    /**
     * The private constructor prevents instances, so only the static methods are used.
     */
    private LogUtils() {
    }

    public static void v(String TAG, String massage) {
        if (!API.IS_RELEASE) {
            Log.v(TAG, massage);
        }

    }

    public static void d(String TAG, String massage) {
        if (!API.IS_RELEASE) {
            Log.d(TAG, massage);
        }
    }

    public static void i(String TAG, String massage) {
        if (!API.IS_RELEASE) {
            Log.i(TAG, massage);
        }
    }

    public static void w(String TAG, String massage) {
        if (!API.IS_RELEASE) {
            Log.w(TAG, massage);
        }
    }

    public static void e(String TAG, String massage) {
        if (!API.IS_RELEASE) {
            Log.e(TAG, massage);
        }
    }
}
