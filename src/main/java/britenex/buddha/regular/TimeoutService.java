package britenex.buddha.regular;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import britenex.buddha.music.manage.MusicPlayerManage;

/**
 * Started by the sleep-timer alarm that BaseActivity sets (action "timeout"): pauses the music
 * that is playing.
 */
public class TimeoutService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Other starts do nothing, but they still reach stopSelf.
        if (intent != null && "timeout".equals(intent.getStringExtra("action"))) {
            MusicPlayerManage manage = MusicPlayerManage.getInstance(this);
            if (manage.isPlaying()) {
                manage.pause();
            }
        }
        // Stops only if no later start request has arrived since this one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
