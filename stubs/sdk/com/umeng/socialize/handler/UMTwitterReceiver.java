// Stand-in for Umeng share's Twitter result receiver: keeps the last broadcast it got.
package com.umeng.socialize.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UMTwitterReceiver extends BroadcastReceiver {
    private static Intent lastResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastResult = intent;
    }

    public static Intent getLastResult() {
        return lastResult;
    }
}
