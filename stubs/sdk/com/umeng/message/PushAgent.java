// Stand-in for Umeng push's PushAgent: no push service here; it keeps whether push is on and
// answers enable/disable at once.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private boolean enabled = true;
    private int appStarts;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        if (context != null) {
            com.umeng.socialize.utils.ContextUtil.setContext(context);
        }
        return instance;
    }

    public void onAppStart() {
        appStarts++;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
