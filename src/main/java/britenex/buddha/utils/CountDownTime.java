/*
 * Counts down from a given duration and writes the remaining time as mm:ss into a `TextView` on
 * every tick. When the countdown ends it reports through the `Time` callback. The constructor
 * stores the view and callback and sets the title text. The platform timer then drives `onTick`
 * and `onFinish` once `start()` is called.
 */
package britenex.buddha.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时，按mm:ss显示剩余时间
 */
public class CountDownTime extends CountDownTimer {
    /**
     * Starts at the full duration and drops by 1000 on every tick, whatever interval was passed
     * in.
     */
    long remainingMillis;
    private TextView timeView, titleView;
    private Time callback;

    public CountDownTime(long millisInFuture, long countDownInterval, TextView t, TextView Title, Time cb) {
        super(millisInFuture, countDownInterval);
        remainingMillis = millisInFuture;
        timeView = t;
        Title.setText("设置时间");
        callback = cb;
    }

    /**
     * 秒转化为mm:ss格式
     */
    private String formatMmSs(int seconds) {
        // The minutes are split off only from 60 seconds upward. For example, 125 becomes 2
        // minutes and 5 seconds, shown as "02:05".
        int mSecond = 0;
        if (seconds >= 60) {
            mSecond = seconds / 60;
            seconds = seconds - 60 * mSecond;
        }

        return (mSecond >= 10 ? mSecond + "" : "0" + mSecond) + ":" + (seconds >= 10 ? seconds + "" : "0" + seconds);
    }

    @Override
    public void onFinish() {
        callback.onCountdownFinished(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The `(int)` cast applies before the division, so the long millisecond value is narrowed
        // to int first. For example, 9500 gives 9 seconds.
        int second = (int) millisUntilFinished / 1000;
        timeView.setText(formatMmSs(second) + "");
        remainingMillis -= 1000;
    }

    /**
     * The interface Time.
     */
    public interface Time {
        /**
         * On countdown finished.
         *
         * @param tag the tag
         */
        void onCountdownFinished(boolean tag);
    }
}
