// Stand-in for Umeng push's PushAgent: no push service here; it answers enable/disable at once.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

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
    }

    /**
     * Calls onSuccess at once, before returning; the Umeng SDK answers later, once its push
     * service replies.
     */
    public void enable(IUmengCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
