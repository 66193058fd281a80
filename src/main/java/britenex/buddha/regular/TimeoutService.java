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
        if (intent != null && "timeout".equals(intent.getStringExtra("action"))) {
            // The manager's playNext() is its call that pauses what is playing (service.pausePlayback);
            // its pause() moves on to the next sound and its isPlaying() reads a lock.
            MusicPlayerManage.getInstance(this).playNext();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
