// Stand-in for iFlytek's SpeechSynthesizer. No voice is made here: "speaking" a text takes the time
// reading it would (about 4 characters a second at speed 50), reporting begin, progress and
// completion to the listener; pause, resume and stop act on that timing.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only SPEED is ever read; voice name, volume and the rest are kept but change nothing here,
     * unlike the SDK.
     */
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private String text;
    private long remainingMillis;
    private long resumedAt;
    private boolean speaking;
    private boolean paused;
    private final Runnable finish = this::complete;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(() -> initListener.onInit(0));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        handler.removeCallbacks(finish);
        this.text = text == null ? "" : text;
        this.listener = listener;
        int speed = 50;
        try {
            speed = Math.max(1, Integer.parseInt(params.getOrDefault(SpeechConstant.SPEED, "50")));
        } catch (NumberFormatException ignored) {
        }
        remainingMillis = this.text.length() * 250L * 50 / speed;
        speaking = true;
        paused = false;
        if (listener != null) {
            final int length = this.text.length();
            handler.post(() -> {
                listener.onSpeakBegin();
                // Progress is reported only as fully buffered here and fully spoken at completion,
                // where the SDK reports it step by step while it plays.
                listener.onBufferProgress(100, 0, length, null);
            });
        }
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(finish, remainingMillis);
        return 0;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            handler.removeCallbacks(finish);
            remainingMillis = Math.max(0, remainingMillis - (SystemClock.uptimeMillis() - resumedAt));
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            resumedAt = SystemClock.uptimeMillis();
            handler.postDelayed(finish, remainingMillis);
            if (listener != null) {
                listener.onSpeakResumed();
            }
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacks(finish);
        speaking = false;
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        listener = null;
        if (synthesizer == this) {
            synthesizer = null;
        }
        return true;
    }

    private void complete() {
        speaking = false;
        SynthesizerListener l = listener;
        if (l != null) {
            l.onSpeakProgress(100, 0, text.length());
            l.onCompleted(null);
        }
    }
}
