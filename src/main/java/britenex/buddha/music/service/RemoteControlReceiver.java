/*
 * Reads the key event from a media button broadcast and returns when it is missing or is a key
 * release. No command is dispatched for a key press either.
 */
package britenex.buddha.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Desc        ：远程控制指令接收器（当前不处理任何按键）
 */
public class RemoteControlReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return;
        }
    }
}
