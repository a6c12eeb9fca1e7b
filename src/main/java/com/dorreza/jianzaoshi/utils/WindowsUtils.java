/*
 * Reads the default display's width and height in pixels through WindowManager and DisplayMetrics.
 */
package com.dorreza.jianzaoshi.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class WindowsUtils {

    /**
     * 获取界面宽高
     */
    public static int getPhoneWidth(Context context) {
        // Each call fetches fresh metrics, so the result follows the display's current size.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
