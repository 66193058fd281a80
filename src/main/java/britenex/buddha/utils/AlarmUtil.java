/*
 * Schedules a daily repeating wake-up alarm that broadcasts to AlarmReceiver with a "flag" extra;
 * setAlarm and setDailyAlarm differ only in that flag.
 */
package britenex.buddha.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import britenex.buddha.broadcast.AlarmReceiver;

import java.util.Calendar;

/**
 * 每天定时提醒：到点由 AlarmReceiver 发通知并响铃（flag 0 坐禅，1 礼佛）
 */
public class AlarmUtil {

    /**
     * 坐禅提醒
     */
    public static void setAlarm(Context context, int hour, int minute) {
        schedule(context, 0, hour, minute);
    }

    /**
     * 礼佛提醒
     */
    public static void setDailyAlarm(Context context, int hour, int minute) {
        schedule(context, 1, hour, minute);
    }

    private static void schedule(Context context, int flag, int hour, int minute) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("flag", flag);
        // The flag is also the request code, so each reminder keeps its own PendingIntent, and
        // setting the same one again replaces its earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, flag, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already reached today moves to tomorrow: at 08:00, a 07:30 reminder first fires
        // tomorrow at 07:30, while a 09:00 one fires today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Repeats every INTERVAL_DAY from that first time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
