/*
 * When the alarm broadcast arrives, shows a short toast, posts a notification keyed by the
 * intent's "flag" extra, and plays the zen_ring sound through a newly built SoundPool once loading
 * has finished. Any exception along the way goes to ExCatch.catchUpLoad instead of leaving the
 * receiver.
 */
package britenex.buddha.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.NotificationUtils;

/**
 * 通告
 */

public class AlarmReceiver extends BroadcastReceiver {

    SoundPool soundPool;


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Stays -1 when the intent is null or has no "flag" extra, and NotificationUtils
            // receives that -1 as is.
            int flag = -1;
            if (null != intent) {
                flag = intent.getIntExtra("flag", -1);
            }
            Toast.makeText(context, context.getString(R.string.alarmalock_up), Toast.LENGTH_SHORT).show();

            new NotificationUtils().showNotification(context, flag);

            soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
            soundPool.load("", 1);  //第一个参数为资源文件名
            //第二个参数为优先级
            final int soundId = soundPool.load(context, R.raw.zen_ring, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                }
            });

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
