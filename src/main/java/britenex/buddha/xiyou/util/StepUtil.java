package britenex.buddha.xiyou.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's steps, kept by StepService. The step counter counts from boot: the first reading of a day is that
 * day's base, and a reading below the base (a reboot) starts a new base that keeps the steps already counted.
 */
public class StepUtil {
    private static final String PREFS = "step_counter";

    public static int getTodaySteps(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Steps stored under another date read as 0.
        return today().equals(prefs.getString("date", "")) ? prefs.getInt("steps", 0) : 0;
    }

    static void onCounter(Context context, long counter) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String today = today();
        int steps = today.equals(prefs.getString("date", "")) ? prefs.getInt("steps", 0) : 0;
        long base = prefs.getLong("base", -1);
        // A new base is taken on a new day, when there is no base yet, or after a reboot. The base
        // is chosen so today's steps carry on. With 500 steps stored and a counter of 20 after a
        // reboot, base = 20 - 500 = -480 and steps = 20 - (-480) = 520.
        if (!today.equals(prefs.getString("date", "")) || base < 0 || counter < base) {
            base = counter - steps;
        }
        prefs.edit().putString("date", today).putLong("base", base).putInt("steps", (int) (counter - base)).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
