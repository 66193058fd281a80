// Stand-in for the Shanyan one-key login SDK's OneKeyLoginManager: there is no carrier to sign in
// with here, so the auth page answers "cancelled" unless a test's own call sets a result.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OnClickPrivacyListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_CANCELLED = 1011;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static int resultCode = CODE_CANCELLED;
    private static String resultToken = "";

    private Context context;
    private String appId;
    private ShanYanUIConfig uiConfig;
    private OnClickPrivacyListener privacyListener;
    private boolean authPageOpen;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests: the code and token the next login answers with (1000 and a token = signed in). */
    public static void setLoginResult(int code, String token) {
        resultCode = code;
        resultToken = token;
    }

    public void init(Context context, String appId, final InitListener listener) {
        this.context = context;
        this.appId = appId;
        if (listener != null) {
            // Always 1022, the SDK's success code, so init never fails here.
            main().post(() -> listener.getInitStatus(1022, "{\"message\":\"init\"}"));
        }
    }

    public void setOnClickPrivacyListener(OnClickPrivacyListener listener) {
        this.privacyListener = listener;
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.uiConfig = config;
    }

    /**
     * Opens the auth page and answers: with a result a test set, the page opens (1000) and the
     * login listener gets that code and token; otherwise the page answers "cancelled" (1011) and
     * no login result follows.
     */
    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener,
                              final OneKeyLoginListener loginListener) {
        final int code = resultCode;
        final String token = resultToken;
        authPageOpen = code == CODE_SUCCESS;
        main().post(() -> {
            if (code != CODE_SUCCESS) {
                if (openListener != null) {
                    openListener.getOpenLoginAuthStatus(code, "{\"message\":\"cancelled\"}");
                }
                return;
            }
            if (openListener != null) {
                openListener.getOpenLoginAuthStatus(CODE_SUCCESS, "");
            }
            if (loginListener != null) {
                // This follows at once; the SDK waits for the user's tap on the login button.
                loginListener.getOneKeyLoginStatus(CODE_SUCCESS, token);
            }
        });
    }

    public void finishAuthActivity() {
        authPageOpen = false;
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
