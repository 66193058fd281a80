// Stand-in for Umeng share's ShareAction: keeps the platform, text and media it is given and, on
// share(), reports the outcome to its listener: started, then shared, or an error when the
// platform's app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;


public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public String getText() {
        return text;
    }

    /**
     * Opens no app: installed means shared, where Umeng hands the share to the platform's app
     * first.
     */
    public void share() {
        final boolean installed = platform != null && UMShareAPI.get(activity).isInstall(activity, platform);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onStart(platform);
            if (installed) {
                callback.onResult(platform);
            } else {
                callback.onError(platform, new IllegalStateException("app of " + platform + " is not installed"));
            }
        });
    }
}
