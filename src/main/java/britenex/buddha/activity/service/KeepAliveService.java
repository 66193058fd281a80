/*
 * Keeps the app's process in the foreground by running a foreground service with a low-importance
 * notification and, on request, a looping near-silent audio player. Callers start it with an
 * intent whose action is startAction or stopAction. onStartCommand stores the action, and
 * toggleSilentPlayback then creates or releases the single player field. onCreate promotes the
 * service to the foreground before any command arrives, and onDestroy releases any player still
 * held.
 */
package britenex.buddha.activity.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

public class KeepAliveService extends Service {
    private String action;

    public static final String startAction = "start";
    public static final String stopAction = "stop";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    MediaPlayer player;

    /**
     * 切换静默播放
     */
    private void toggleSilentPlayback() {
        // Only the exact string "start" begins playback; every other action, "stop" included, goes
        // to the release branch.
        if(action.equals(startAction)){
            // Each start builds a new player, after releasing one left from an earlier start.
            if(player != null) {
                player.stop();
                player.release();
            }
            player = MediaPlayer.create(MainApplication.instance, R.raw.no_sound);
            // An Equalizer at priority 0 is attached to the new player's audio session, and each
            // band the device reports is set to level 1 (millibels).
            Equalizer equalizer = new Equalizer(0, player.getAudioSessionId());
            for(int i=0;i<equalizer.getNumberOfBands();i++){
                equalizer.setBandLevel((short)i, (short)1);
            }
            player.setLooping(true);
            // Looping at volume 0.01 on both channels keeps playback running indefinitely while
            // staying close to inaudible.
            player.setVolume(0.01f, 0.01f);
            player.start();
        } else {
            if(player != null) {
                player.stop();
                player.release();
                // Clearing the field lets a later start or onDestroy see there is nothing left to
                // release.
                player = null;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 提升service优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("keep_alive", "Keep alive", NotificationManager.IMPORTANCE_LOW));
        }
        // Notification id 1 and channel "keep_alive" tie the foreground notification to the
        // channel created above.
        startForeground(1, new NotificationCompat.Builder(this, "keep_alive").setSmallIcon(getApplicationInfo().icon).build());
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart that delivers a null intent leaves playback untouched.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        action = intent.getAction();
        toggleSilentPlayback();
        return super.onStartCommand(intent, flags, startId);
    }
}
