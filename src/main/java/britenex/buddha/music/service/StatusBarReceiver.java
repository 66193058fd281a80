/*
 * Declares the action string, extra key and the two command values for status-bar broadcasts.
 * onReceive returns early on a null intent or empty action and takes no other step.
 */
package britenex.buddha.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Desc        ：从状态栏发起的按钮指令接收器（当前不处理任何指令）
 */
public class StatusBarReceiver extends BroadcastReceiver {
    /**
     * Senders and any intent filter must use this exact string to reach this receiver.
     */
    public static final String ACTION_STATUS_BAR = "example.music.STATUS_BAR_ACTIONS";
    public static final String EXTRA = "extra";
    public static final String ACTION_NEXT = "next";
    public static final String ACTION_PLAY_PAUSE = "play_pause";

    @Override public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
    }
}
