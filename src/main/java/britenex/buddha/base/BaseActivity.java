/*
 * Base screen that other activities extend to share common behaviour. It applies the app's
 * text-size scale to resources: through a configuration context when the SDK is above 24, and by
 * updating resources in getResources at 24 and below. In onCreate it builds a hidden loading
 * dialog for showLoading and dismissLoading, and it registers itself with ActivityListUtil until
 * onDestroy. It also drives a timer alarm for TimeoutService. The alarm is cancelled on resume and
 * when the screen turns on. It is rescheduled from a stored number of minutes when the screen
 * turns off or when the activity stops while another app is reported in the foreground.
 */
package britenex.buddha.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.regular.ActivityListUtil;
import britenex.buddha.regular.ScreenObserver;
import britenex.buddha.regular.TimeoutService;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

public class BaseActivity extends FragmentActivity implements OnTouchListener {

    /**
     * This field is static and shared by every subclass, and initDataTag overwrites it in each
     * onCreate, so it holds the simple name of whichever activity was created most recently.
     */
    protected static String        TAG          = "BaseActivity";
    /**
     * A single static Toast is reused by every activity, so a new message replaces the text of the
     * current toast instead of queueing another one.
     */
    private static Toast           mToast       = null;
    /**
     * 如果你将弹窗放到此类里面，你所有继承这个基类都会带有加载层效果
     */
    private        GCDialogNew mLoadingDialog;
    /**
     * Created in onCreate and told to stop listening in onDestroy.
     */
    private        ScreenObserver  screenObserver;




    /**
     * 按设置的字体缩放比例创建上下文
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // Covers SDK 25 and up; SDK 24 and below are handled in getResources, so the two
            // checks split the versions between them with no overlap.
            if (Build.VERSION.SDK_INT > 24) {
                try {
                    Context context = newBase;
                    Configuration configuration = context.getResources().getConfiguration();
                    configuration.fontScale = MainApplication.getInstance().getTextSizeScale();
                    // The fontScale set on the configuration is applied by attaching a context
                    // created from it.
                    super.attachBaseContext(context.createConfigurationContext(configuration));
                } catch (Exception e) {
                    e.printStackTrace();
                    // If building the scaled context fails, the unmodified context is still
                    // attached.
                    super.attachBaseContext(newBase);
                }
            } else
                super.attachBaseContext(newBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消定时任务
     */
    private void cancelAlarmManager() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, TimeoutService.class);
        // Uses the same component and request code 1024 as setAlarmManager; PendingIntent matching
        // ignores extras, so this finds the alarm scheduled with the "timeout" extra.
        PendingIntent pendingIntent = PendingIntent.getService(this, 1024, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        Log.e(TAG, "----->取消定时器");
    }

    /**
     * 关闭当前加载页面之后关闭当前页面
     *
     * @param context
     */
    private void finishAfterDialog(Context context) {
        // The context argument is ignored; when the loading dialog's close listener fires, this
        // activity is finished.
        finish();
    }

    /**
     * 初始化数据对象
     */
    private void initDataTag() {
        // Each subclass replaces the shared TAG with its own simple class name.
        TAG = getClass().getSimpleName();
    }

    /**
     * 初始化加载层效果
     */
    private void initLoadView() {
        try {
            // Dismissing right after creation keeps the dialog hidden until showLoading. If
            // creation throws, mLoadingDialog stays null and both showLoading and dismissLoading
            // return false.
            mLoadingDialog = new DialogManage().showLoadingDialogNew(this).setOnCloseListener(context -> finishAfterDialog(context));
            mLoadingDialog.dismiss();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 初始化推送SDK
     */
    private void initPash() {
        // Push stays enabled when the setting has never been stored, because the default is true.
        Boolean pushSetting = Boolean.valueOf(SpUtil.getBooleanOrDefault(this,"push_message_setting",true));
        if (pushSetting) {
            PushAgent.getInstance(this).onAppStart();
        } else {
            // Both callbacks are empty, so the outcome of disabling is ignored.
            PushAgent.getInstance(this).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }

    }

    /**
     * 设置系统定时任务
     */
    private void setAlarmManager() {
        // The stored value is in minutes and is converted to milliseconds; for example, 30 becomes
        // 30 × 60 × 1000 = 1,800,000.
        long timeouts = SpUtil.getIntOrDefault(this,"music_time_task",0) * 60 * 1000;
        Log.e(TAG, "isTimeOutMode=yes,timeout=" + timeouts);
        // 当前已经取消了
        if (timeouts == 0) {
            // A stored value of 0, which is also the default when nothing is stored, means no
            // timer is scheduled.
            return;
        }

        Intent intent = new Intent(this, TimeoutService.class);
        intent.putExtra("action", "timeout");
        PendingIntent pendingIntent = PendingIntent.getService(this, 1024, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP uses an absolute wall-clock time and can wake the device to start
        // TimeoutService.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeouts,
                pendingIntent);
        Log.e(TAG, "----->设置定时器");
    }

    /**
     * 关闭加载页面
     *
     * @return 如果加载页面显示着的
     */
    protected boolean dismissLoading() {
        try {
            // Returns true only when a dialog was actually showing and has been dismissed.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                return true;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return false;
        }
        return false;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        try {
            // At SDK 24 and below, the font scale is applied to the resources on every call, since
            // attachBaseContext skips that for these versions.
            if (Build.VERSION.SDK_INT <= 24) {
                Configuration configuration = resources.getConfiguration();
                float textSizeScale = MainApplication.getInstance().getTextSizeScale();
                configuration.fontScale = textSizeScale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initStateBar() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        // From SDK 21 the status bar is made translucent and tinted white; older versions use the
        // color_33000000 tint.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager.setStatusBarTintResource(R.color.white);
        } else {
            tintManager.setStatusBarTintResource(R.color.color_33000000);
        }
        // 改变沉浸式状态栏view 的位置
        ViewGroup mChildView = (ViewGroup) findViewById(android.R.id.content);
        // Requires the content view to already have a child, which holds because this runs from
        // the setContentView overrides after the layout is set; it keeps content from being drawn
        // under the translucent bar.
        mChildView.getChildAt(0).setFitsSystemWindows(true);
    }

    @Override
    protected void onActivityResult(int req, int resultCode, Intent data) {
        super.onActivityResult(req, resultCode, data);
        try {
            // Every result goes to both helpers; if GCMedia throws, GCPermission is skipped and
            // the exception is reported.
            GCMedia.getInstance().onActivityResult(this, req, resultCode, data);
            GCPermission.getInstance().onActivityResult(this, req, resultCode, data);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the loading dialog before TAG is renamed, so any error during dialog setup is
        // reported under the earlier TAG value.
        initLoadView();
        initDataTag();

        //初始化屏幕监听
        screenObserver = new ScreenObserver(BaseActivity.this);
        screenObserver.setScreenStateListener(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                //屏幕点亮的时候,取消定时任务
                if (!ScreenObserver.isOtherAppInForeground(BaseActivity.this)) {
                    cancelAlarmManager();
                }
            }

            @Override
            public void onScreenOff() {
                //屏幕关闭的时候,重新设置定时任务
                if (!ScreenObserver.isOtherAppInForeground(BaseActivity.this)) {
                    // Cancelling first ensures no earlier alarm survives when setAlarmManager
                    // returns early for a stored value of 0.
                    cancelAlarmManager();
                    setAlarmManager();
                }
            }
        });


        // Paired with removeActivity in onDestroy.
        ActivityListUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mLoadingDialog != null) {
                // Releasing the dialog and clearing the field makes any later showLoading or
                // dismissLoading call return false.
                mLoadingDialog.release();
                mLoadingDialog = null;
            }
            screenObserver.stopListening();

            ActivityListUtil.getInstance().removeActivity(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            GCPermission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this activity cancels any pending timeout alarm.
        MobclickAgent.onResume(this);
        cancelAlarmManager();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        // The alarm is rescheduled on stop only when another app is reported in the foreground,
        // with the same cancel-then-set order used on screen off.
        if (ScreenObserver.isOtherAppInForeground(BaseActivity.this)) {
            cancelAlarmManager();
            setAlarmManager();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result is discarded, and returning false never consumes the touch.
        event.getActionMasked();
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every single-argument setContentView applies the status bar tint; the two-argument
        // overload lets callers skip it.
        initStateBar();
    }

    public void showFragment(int viewGroupId, BaseFragment fragment) {
        try {
            // Adds the fragment on top of whatever the container already holds; any exception,
            // such as adding a fragment twice, is reported instead of thrown.
            getSupportFragmentManager().beginTransaction().add(viewGroupId, fragment).show(fragment).commit();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 显示加载页面
     *
     * @return 如果打开加载页面成功
     */
    protected boolean showLoading() {
        try {
            // Returns false when there is no dialog or it is already showing.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
                return true;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return false;
        }
        return false;
    }

    protected void showToast(String showContent, int duration) {
        try {
            // Null or empty text is logged and no toast is shown.
            if (TextUtils.isEmpty(showContent)) {
                LogUtil.getInstance().logDebug(TAG, "toast内容不能为空!!!!!");
                return;
            }
            // The first call creates the shared toast with this activity as its context; later
            // calls only change its text and duration.
            if (mToast == null) {
                mToast = Toast.makeText(this, showContent, duration);
            } else {
                mToast.setText(showContent);
                mToast.setDuration(duration);
            }
            mToast.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * fragment切换,没有保存上一个
     */
    public void switchFragmentForReplace(int viewGroupId, BaseFragment fragment) {
        try {
            // Replace removes the fragments already in the container, so there is no earlier
            // fragment to return to.
            getSupportFragmentManager().beginTransaction().replace(viewGroupId, fragment).commit();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Sets the layout and applies the status bar tint only when isShowState is true.
     */
    public void setContentView(int layoutID, boolean isShowState) {
        super.setContentView(layoutID);
        if (isShowState) {
            initStateBar();
        }
    }

    protected void showToast(String showContent) {
        try {
            // Defaults to Toast.LENGTH_SHORT.
            showToast(showContent, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
