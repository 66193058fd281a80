/*
 * Forwards each received broadcast, with its context and intent, to the one registered
 * OnMusicPlayListener; with no listener set, broadcasts are dropped.
 */
package britenex.buddha.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 将收到的广播转交给播放监听者
 */
public class MediaPlayerBroadcastReceiver extends BroadcastReceiver {
    public OnMusicPlayListener musicPlayListener;

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setMusicPlayListener(OnMusicPlayListener musicPlayListener) {
        this.musicPlayListener = musicPlayListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (musicPlayListener != null) {
            musicPlayListener.onMusicPlay(context, intent);
        }
    }
}
