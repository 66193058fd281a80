// Stand-in for iFlytek's SpeechRecognizer. There is no speech engine here: it keeps its
// parameters, "listens" from startListening until stopListening, and then answers with a final
// result that holds no words ({"sn":1,"ls":true,"ws":[]}); cancel ends a session silently.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept but never read, so no parameter changes anything in this stub, while the SDK applies
     * them to recognition.
     */
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private int session;

    private SpeechRecognizer() {
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(() -> initListener.onInit(0));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        this.listener = listener;
        session++;
        if (listener != null) {
            handler.post(() -> {
                listener.onBeginOfSpeech();
                listener.onVolumeChanged(0, new byte[0]);
            });
        }
        // Always 0 in this stub; the SDK returns an error code when listening can't start.
        return 0;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        final RecognizerListener l = listener;
        listener = null;
        if (l != null) {
            final int sn = session;
            handler.post(() -> {
                l.onEndOfSpeech();
                l.onResult(new RecognizerResult("{\"sn\":" + sn + ",\"ls\":true,\"ws\":[]}"), true);
            });
        }
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        if (recognizer == this) {
            recognizer = null;
        }
        return true;
    }
}
