/*
 * Callback that MediaPlayerBroadcastReceiver invokes with each broadcast it receives.
 */
package britenex.buddha.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 *  MediaPlayerBroadcastReceiver 的回调接口
 */

public interface OnMusicPlayListener {

    void onMusicPlay(Context context, Intent intent);
}
