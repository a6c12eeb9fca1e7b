/*
 * Runs the verification-code button countdown. Each tick makes the TextView unclickable and shows
 * the remaining seconds, and when it finishes the label and clickability are restored. The caller
 * must call start().
 */
package com.dorreza.jianzaoshi.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountUtils extends CountDownTimer {
    private TextView mGetCode;

    /**
     * The default values are 60,000 ms in total and a 1,000 ms interval. They are public and not
     * final.
     */
    public static int MILLIS_IN_FUTURE = 1000 * 60;
    public static int COUNT_DOWN_INTERVAL = 1000;

    public TimeCountUtils(long millisInFuture, long countDownInterval, TextView mGetCode) {
        super(millisInFuture, countDownInterval);
        this.mGetCode = mGetCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mGetCode.setClickable(false);
        // Integer division truncates, so 59,400 ms shows as "59s后重新获取".
        mGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mGetCode.setText("获取验证码");
        mGetCode.setClickable(true);
    }
}
