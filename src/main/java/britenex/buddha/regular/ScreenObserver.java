/*
 * Reports screen-on and screen-off events to one listener through a broadcast receiver registered
 * at runtime. setScreenStateListener stores the listener and then registers the receiver, so it
 * has to run before stopListening, which unregisters that receiver. The constructor looks up
 * PowerManager's screen-state method by reflection and keeps it in a static field that every
 * instance shares, and a private helper calls it to read the current state. Two static helpers,
 * which need no instance, report whether the keyguard is locked and whether another package owns
 * the top task.
 */
package britenex.buddha.regular;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

public class ScreenObserver {
    private static String TAG = "ScreenObserver";
    private Context context;
    private ScreenBroadcastReceiver screenReceiver;
    private ScreenStateListener screenStateListener;
    /**
     * Stays null if the lookup fails. invokeIsScreenOn then catches the resulting exception and
     * reports the screen as off.
     */
    private static Method screenOnMethod;

    // 回调接口
    public interface ScreenStateListener {
        public void onScreenOn();

        public void onScreenOff();
    }

    public ScreenObserver(Context context) {
        this.context = context;
        screenReceiver = new ScreenBroadcastReceiver();
        try {
            screenOnMethod = PowerManager.class.getMethod("isScreenOn");
        } catch (NoSuchMethodException nsme) {
            Log.d(TAG, "API < 7," + nsme);
        }
    }

    private void notifyScreenState() {

        if (invokeIsScreenOn((PowerManager) context
                .getSystemService(context.POWER_SERVICE))) {
            if (screenStateListener != null) {
                screenStateListener.onScreenOn();
            }
        } else {
            if (screenStateListener != null) {
                screenStateListener.onScreenOff();
            }
        }

    }
    /**
     * 是否有其他app在前台运行
     */
    public static boolean isOtherAppInForeground(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested, and an empty result counts as no other
        // app in front.
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        return !taskInfos.isEmpty() &&
                !taskInfos.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    /**
     * 当前是否处于锁屏状态
     *
     * @param context c
     * @return true是锁屏状态.false是未锁屏状态
     */
    public static final boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Every exception from the reflective call is swallowed and read as screen off, including a
     * missing method and a failed cast.
     */
    private static boolean invokeIsScreenOn(PowerManager pm) {
        try {
            return (Boolean) screenOnMethod.invoke(pm);
        } catch (Exception e) {
        }
        return false;
    }

    // 动态注册广播
    private void startListening() {
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, screenStateFilter);
    }

    // 设置监听器
    public void setScreenStateListener(ScreenStateListener listener) {
        screenStateListener = listener;
        // The receiver is registered only here, after the listener has been stored, so broadcasts
        // reach onReceive only once a listener is in place.
        startListening();
    }

    // 停止监听
    public void stopListening() {
        context.unregisterReceiver(screenReceiver);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 亮屏
                // The listener is called without a null check, so it relies on the value that
                // setScreenStateListener stored before registering.
                screenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 关屏
                screenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                // An unlock is only logged, because the listener interface has no callback for it.
                Log.e("MainActivity", "---->屏幕解锁成功" );
            }
        }

    }
}
