/*
 * A started service that runs itself as a Runnable on a main-thread Handler. Each run compares the
 * time of the last received packet, kept in preferences, against the heartbeat setting and
 * restarts the UDP client when it is too old, then schedules the next run.
 */
package britenex.buddha.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;

/**
 * Keeps the chat connection up while the app runs: every "HttpSec" seconds (the chat service
 * setting, 60 when unset) it restarts the UDP client when no packet came within three heartbeat
 * periods.
 */
public class ChatHttpService extends Service implements Runnable {
    private static final int DEFAULT_HTTP_SEC = 60;
    private static final int DEFAULT_ALIVE_SEC = 30;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing pending runs first keeps repeated start commands from stacking several timers.
        handler.removeCallbacks(this);
        handler.post(this);
        return START_STICKY;
    }

    @Override
    public void run() {
        try {
            int aliveSec = SpUtil.getIntOrDefault(this, "AliveSec", DEFAULT_ALIVE_SEC);
            long lastAlive = SpUtil.getLongOrDefault(this, "keepAliverTime", 0);
            // Example: AliveSec 30 gives a limit of 90000 ms, and Math.max turns a zero or
            // negative setting into 3000 ms. A lastAlive of 0 means no packet time is stored yet,
            // so no restart happens.
            if (UdpSocketClient.instance != null && lastAlive > 0
                    && java.lang.System.currentTimeMillis() - lastAlive > 3000L * Math.max(aliveSec, 1)) {
                UdpSocketClient.instance.stop();
                UdpSocketClient.instance.restart(this);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        int httpSec = SpUtil.getIntOrDefault(this, "HttpSec", DEFAULT_HTTP_SEC);
        // The next run is scheduled even after an exception. A non-positive HttpSec falls back to
        // 60 s.
        handler.postDelayed(this, (httpSec > 0 ? httpSec : DEFAULT_HTTP_SEC) * 1000L);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
