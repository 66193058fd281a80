// Stand-in for Umeng's DeviceConfig: facts about the app and device.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
