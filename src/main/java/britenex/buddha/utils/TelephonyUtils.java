package britenex.buddha.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 来电或通话时通知停止播放
 */
public class TelephonyUtils {

    public interface StopListener {
        void stop();
    }

    private final Context context;
    private StopListener stopListener;

    public TelephonyUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 开始监听通话状态；响铃或接通时回调 stop。没有读取通话状态的权限时不监听。
     */
    public void setStopListener(StopListener listener) {
        this.stopListener = listener;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            manager.listen(new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    if (state != TelephonyManager.CALL_STATE_IDLE && stopListener != null) {
                        stopListener.stop();
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            LogUtil.getInstance().logDebug("TelephonyUtils", "no phone state permission");
        }
    }
}
