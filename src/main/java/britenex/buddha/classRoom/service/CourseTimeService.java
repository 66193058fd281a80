package britenex.buddha.classRoom.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Timed close of the course player. Started with action "start" and extra "time" (minutes), it
 * counts down once a second, posting the remaining "mm:ss" as message 410; at zero it pauses the
 * player. Action "stop", or the end of the count, clears the timer and posts message 411.
 */
public class CourseTimeService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Whole seconds left; only touched on the main looper, where both the handler and
     * onStartCommand run.
     */
    private long remainingSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrement comes first: a 1-minute timer posts "01:00" at start, then "00:59" down to
            // "00:01", and pauses at zero without posting "00:00".
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                MusicPlayerManage player = MusicPlayerManage.getInstance(CourseTimeService.this);
                if (player.isPlaying()) {
                    player.pause();
                }
                // The dialog's choice goes back to "not on" once the timer has run out.
                SpUtil.putInt2(CourseTimeService.this, "select_position", 0);
                finishTiming();
                return;
            }
            EventBus.getDefault().post(new EventBusMessage(410, formatTime(remainingSeconds)));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("course_time", "Course timer", NotificationManager.IMPORTANCE_LOW));
        }
        // The channel must exist before this notification on O and later; the id must not be 0 for
        // startForeground.
        startForeground(1, new NotificationCompat.Builder(this, "course_time").setSmallIcon(getApplicationInfo().icon).build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every command drops the running countdown, so a second "start" restarts from its own
        // time.
        handler.removeCallbacks(tick);
        if (intent != null && "start".equals(intent.getAction())) {
            // Minutes to seconds, e.g. 30 gives 1800, shown as "30:00". A missing, zero or
            // negative extra gives no countdown.
            remainingSeconds = intent.getIntExtra("time", 0) * 60L;
            if (remainingSeconds > 0) {
                EventBus.getDefault().post(new EventBusMessage(410, formatTime(remainingSeconds)));
                handler.postDelayed(tick, 1000);
                return START_NOT_STICKY;
            }
        }
        // Anything but a positive "start", including a null intent, clears the timer, posts 411
        // and stops the service.
        finishTiming();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    private void finishTiming() {
        handler.removeCallbacks(tick);
        EventBus.getDefault().post(new EventBusMessage(411));
        stopForeground(true);
        stopSelf();
    }

    private static String formatTime(long seconds) {
        // Minutes are not capped at 59: 90 minutes shows as "90:00".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
