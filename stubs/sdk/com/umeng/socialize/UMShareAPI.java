// Stand-in for Umeng share's UMShareAPI: whether a platform's app is installed (asked of the
// package manager) and third-party sign-in. No platform is reachable here, so sign-in answers
// "cancelled" unless a test's own call gives a platform's user data.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> signInData = new EnumMap<>(SHARE_MEDIA.class);

    private final Map<SHARE_MEDIA, Map<String, String>> authorized = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        if (context != null) {
            com.umeng.socialize.utils.ContextUtil.setContext(context);
        }
        return instance;
    }

    /** For tests: the user data a platform's sign-in answers with (null again = cancelled). */
    public static void setSignInData(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            signInData.remove(platform);
        } else {
            signInData.put(platform, new HashMap<>(data));
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.containsKey(platform);
    }

    /**
     * Without data set by setSignInData this answers onCancel, where the Umeng SDK opens the
     * platform's app or web page for the user to sign in.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    /**
     * Gives the same stored map as doOauthVerify, where the Umeng SDK fetches the user's profile
     * from the platform.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        authorized.remove(platform);
        if (listener != null) {
            main().post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>()));
        }
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> data = signInData.get(platform);
        if (data != null) {
            authorized.put(platform, data);
        }
        if (listener == null) {
            return;
        }
        main().post(() -> {
            listener.onStart(platform);
            if (data != null) {
                listener.onComplete(platform, action, new HashMap<>(data));
            } else {
                listener.onCancel(platform, action);
            }
        });
    }

    /** Platform activities answer here; with no platform app there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Does nothing here; the Umeng SDK's release drops the listeners and activity it holds.
     */
    public void release() {
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
