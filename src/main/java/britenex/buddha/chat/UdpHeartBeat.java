/*
 * A lazily created, process-wide singleton that schedules itself on a main-thread Handler. Each
 * run starts a new thread that sends one heartbeat through UdpSocketClient, then schedules the
 * next run from the AliveSec preference. The running flag lets stop halt the loop even if a run is
 * already queued. restart turns the loop back on after making sure a client exists.
 */
package britenex.buddha.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;

/**
 * Sends the UDP client's heartbeat every "AliveSec" seconds (the chat service setting, 30 when
 * unset) while it runs.
 */
public class UdpHeartBeat implements Runnable {
    private static final int DEFAULT_ALIVE_SEC = 30;
    private static UdpHeartBeat instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean running;

    private UdpHeartBeat(Context context) {
        // Keeps the application context, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
        // Building the singleton starts the heartbeat loop at once.
        start();
    }

    public static synchronized UdpHeartBeat getInstance(Context context) {
        if (instance == null) {
            instance = new UdpHeartBeat(context);
        }
        return instance;
    }

    private void start() {
        running = true;
        // Removing pending runs before posting keeps a repeated start from running two loops.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // The send runs on its own thread because this method runs on the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UdpSocketClient.getInstance(context).sendHeartbeat();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }).start();
        int aliveSec = SpUtil.getIntOrDefault(context, "AliveSec", DEFAULT_ALIVE_SEC);
        // Example: AliveSec 20 schedules the next run in 20000 ms, and 0 or a negative value gives
        // 30000 ms.
        handler.postDelayed(this, (aliveSec > 0 ? aliveSec : DEFAULT_ALIVE_SEC) * 1000L);
    }

    /**
     * Stops the heartbeat and the UDP client (at log-out).
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
        // Stops a client only if one already exists and never creates one.
        if (UdpSocketClient.instance != null) {
            UdpSocketClient.instance.stop();
        }
    }

    /**
     * Starts the UDP client again if it stopped, then the heartbeat (at log-in).
     */
    public void restart(Context context) {
        try {
            this.context = context.getApplicationContext();
            // With no client yet, getInstance creates one. Otherwise the existing client is
            // restarted with the new context.
            if (UdpSocketClient.instance == null) {
                UdpSocketClient.getInstance(this.context);
            } else {
                UdpSocketClient.instance.restart(this.context);
            }
            start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
