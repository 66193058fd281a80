// Stand-in for Umeng's ContextUtil: the application context Umeng was started with.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context != null ? context.getPackageName() : "";
    }
}
