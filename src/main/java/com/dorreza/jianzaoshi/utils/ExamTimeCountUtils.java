/*
 * Counts down an exam's remaining time and writes it as hours:minutes:seconds into a TextView on
 * each tick. When the time runs out it notifies a listener, and it also reports elapsed seconds.
 * The caller starts it with CountDownTimer.start(). The field current keeps the remaining
 * milliseconds from the last tick, so getTimeDifference is accurate to that tick rather than to
 * the moment it is called.
 */
package com.dorreza.jianzaoshi.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class ExamTimeCountUtils extends CountDownTimer {

    //天
    public static final int EXAM_TIME_DAY=24*60*60*1000;

    //时
    public static final int EXAM_TIME_HOUR=60*60*1000;

    //分
    public static final int EXAM_TIME_MINUTE=60*1000;

    //秒
    public static final int EXAM_TIME_SECOND=1000;


    private TextView exam_time;
    private ExamTimeCountUtils.I_ExamTimeCountUtils iExamTimeCountUtils;
    /**
     * current starts at 0, so before the first tick getTimeDifference returns the whole duration
     * in seconds.
     */
    private long total_duration,current=0;

    public ExamTimeCountUtils(long total_duration, long interval, TextView exam_time, I_ExamTimeCountUtils iExamTimeCountUtils) {
        super(total_duration, interval);
        this.total_duration=total_duration;
        this.exam_time = exam_time;
        this.iExamTimeCountUtils = iExamTimeCountUtils;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        current=millisUntilFinished;
        // Each unit is taken from what the larger units leave over. For example, 3,725,000 ms
        // gives day 0, hour 1, minute 2 and second 5, which is shown as "1:2:5" without zero
        // padding.
        long day=millisUntilFinished/EXAM_TIME_DAY;
        long hour=(millisUntilFinished-day*EXAM_TIME_DAY)/EXAM_TIME_HOUR;
        long minute=(millisUntilFinished-day*EXAM_TIME_DAY-hour*EXAM_TIME_HOUR)/EXAM_TIME_MINUTE;
        long second=(millisUntilFinished-day*EXAM_TIME_DAY-hour*EXAM_TIME_HOUR-minute*EXAM_TIME_MINUTE)/EXAM_TIME_SECOND;

        exam_time.setText(hour+":"+minute+":"+second);
    }

    @Override
    public void onFinish() {
        if (iExamTimeCountUtils!=null) iExamTimeCountUtils.onTimeFinish();
    }

    public int getTimeDifference(){
        // Elapsed whole seconds. For example, a total of 7,200,000 with current at 3,600,000 gives
        // 3600.
        return (int) ((total_duration -current)/EXAM_TIME_SECOND);
    }

    public interface I_ExamTimeCountUtils {
        void onTimeFinish();
    }
}
