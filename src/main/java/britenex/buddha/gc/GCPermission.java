/*
 * Wraps Android runtime permissions behind one shared instance. requestPermissionsAndCallback
 * works out which requested permissions are still missing. If none are, or below API 23, it calls
 * the GCPermissionCall at once; otherwise it asks the system for only the missing ones under
 * REQUEST_PERMISSIONS. That answer reaches the callback only if the host Activity forwards
 * onRequestPermissionsResult here. Likewise, a return from the settings screen opened with
 * REQUEST_SETTINGS must be forwarded to onActivityResult, which rechecks pendingPermissions. Only
 * one request is tracked at a time: each new check overwrites callback and pendingPermissions, so
 * an earlier caller stops being notified.
 */
package britenex.buddha.gc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gc.interf.GCPermissionClick;

import java.util.ArrayList;
import java.util.List;

public class GCPermission {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile GCPermission instance = null;
    /**
     * Set by showSettingsDialog and read when a dialog button is pressed, so a newer dialog's
     * listener replaces the older one.
     */
    private GCPermissionClick clickListener;
    /**
     * The single pending result listener. It is public and replaced on every
     * requestPermissionsAndCallback call.
     */
    public GCPermissionCall callback;
    /**
     * onRequestPermissionsResult matches REQUEST_PERMISSIONS and onActivityResult matches
     * REQUEST_SETTINGS. Neither collides with GCMedia's codes 10–15.
     */
    public static final int REQUEST_PERMISSIONS = 20;
    public static final int REQUEST_SETTINGS = 21;
    /**
     * Holds the full list from the last request, not only the denied part, so the settings recheck
     * tests everything the caller asked for.
     */
    private String[] pendingPermissions;

    /**
     * These alias the platform permission strings, so callers can pass them straight to
     * checkPermissions.
     */
    public static final String PERMISSION_READ_CALENDAR = Manifest.permission.READ_CALENDAR;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_BODY_SENSORS = Manifest.permission.BODY_SENSORS;
    public static final String PERMISSION_SEND_SMS = Manifest.permission.SEND_SMS;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    protected GCPermission() {
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static GCPermission getInstance() {
        if (instance == null) {
            synchronized (GCPermission.class) {
                if (instance == null) {
                    instance = new GCPermission();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the display names with the ideographic comma "、" and appends the permission_no_tips
     * text. For example, CAMERA and READ_EXTERNAL_STORAGE give the camera name, "、", the storage
     * name, then the tips. With no permissions the result is just the tips text.
     */
    private String buildPermissionTips(Activity activity, String... permissionLst) {
        String permissions = "";
        for (int i = 0; i < permissionLst.length; i++) {
            if (i == 0) {
                permissions = getPermissionName(activity, permissionLst[i]);
            } else {
                permissions += "、" + getPermissionName(activity, permissionLst[i]);
            }
        }
        permissions = permissions + activity.getString(R.string.permission_no_tips);
        return permissions;
    }

    /**
     * Maps a permission to its explanatory message resource. Any permission not listed,
     * WRITE_EXTERNAL_STORAGE included, yields an empty string, as does a failed resource lookup.
     */
    private String getPermissionMessage(Activity activity, String permission) {
        String permissionName = "";

        try {
            switch (permission) {
                //日历
                case Manifest.permission.READ_CALENDAR:
                    permissionName = activity.getString(R.string.permission_no_calendar_mess);
                    break;
                //相机
                case Manifest.permission.CAMERA:
                    permissionName = activity.getString(R.string.permission_no_camera_mess);
                    break;
                //通讯录
                case Manifest.permission.READ_CONTACTS:
                    permissionName = activity.getString(R.string.permission_no_contacts_mess);
                    break;
                //地址位置
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    permissionName = activity.getString(R.string.permission_no_location_mess);
                    break;
                //录音
                case Manifest.permission.RECORD_AUDIO:
                    permissionName = activity.getString(R.string.permission_no_audio_mess);
                    break;
                //手机
                case Manifest.permission.READ_PHONE_STATE:
                    permissionName = activity.getString(R.string.permission_no_phone_mess);
                    break;
                //传感器
                case Manifest.permission.BODY_SENSORS:
                    permissionName = activity.getString(R.string.permission_no_chuanganqi_mess);
                    break;
                //短信
                case Manifest.permission.SEND_SMS:
                    permissionName = activity.getString(R.string.permission_no_message_mess);
                    break;
                //读写
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionName = activity.getString(R.string.permission_no_stroge_mess);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return permissionName;
    }

    /**
     * Package-visible. Unlike getPermissionMessage, permissions not listed fall through to default
     * and get the storage name.
     */
    static String getPermissionName(Activity activity, String permission) {
        String permissionName = "";
        try {
            switch (permission) {
                //日历
                case Manifest.permission.READ_CALENDAR:
                    permissionName = activity.getString(R.string.permission_calendar);
                    break;
                //相机
                case Manifest.permission.CAMERA:
                    permissionName = activity.getString(R.string.permission_camera);
                    break;
                //通讯录
                case Manifest.permission.READ_CONTACTS:
                    permissionName = activity.getString(R.string.permission_contacts);
                    break;
                //地址位置
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    permissionName = activity.getString(R.string.permission_location);
                    break;
                //录音
                case Manifest.permission.RECORD_AUDIO:
                    permissionName = activity.getString(R.string.permission_audio);
                    break;
                //手机
                case Manifest.permission.READ_PHONE_STATE:
                    permissionName = activity.getString(R.string.permission_phone);
                    break;
                //传感器
                case Manifest.permission.BODY_SENSORS:
                    permissionName = activity.getString(R.string.permission_sensors);
                    break;
                //短信
                case Manifest.permission.SEND_SMS:
                    permissionName = activity.getString(R.string.permission_sms);
                    break;
                //读写存储
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionName = activity.getString(R.string.permission_storage);
                    break;
                default:
                    permissionName = activity.getString(R.string.permission_storage);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return permissionName;
    }

    private void requestSystemPermissions(final Activity activity, int requestCode, String... permissions) {
        // Below M, permissions are granted at install time, so nothing is requested and no
        // onRequestPermissionsResult arrives. requestPermissionsAndCallback never reaches this
        // branch, because getDeniedPermissions returns null there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            // The answer arrives later in the Activity's onRequestPermissionsResult, carrying this
            // requestCode.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 返回已经拒绝了的权限
     */
    public List<String> getDeniedPermissions(Context context, String... permissions) {
        // Returns null rather than an empty list below API 23 or when no permissions are given.
        // Callers must treat null as nothing to request.
        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }
        //当没有需要的权限时
        if (null == permissions || permissions.length == 0) {
            return null;
        }
        List<String> deniedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                deniedPermissionList.add(permission);
            }
        }
        return deniedPermissionList;
    }

    public boolean hasPermission(Context context, String permission) {
        // Before API 23 install-time grants cannot be revoked, so true is returned without
        // checking.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context,
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请了其中一个就返回true
     */
    public boolean hasAnyPermission(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // On API 23 and later, an empty list returns false. The loop stops at the first granted
        // permission.
        boolean isHas = false;
        for (String per : permissions) {
            if (hasPermission(context, per)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    /**
     * Called after the user returns from the app settings screen (REQUEST_SETTINGS). Success means
     * every one of pendingPermissions is granted.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host can forward every activity result here.
        if (GCPermission.REQUEST_SETTINGS == requestCode) {
            try {
                //去设置回调
                List<String> deniedPermissions = getDeniedPermissions(activity, pendingPermissions);
                if (deniedPermissions == null || deniedPermissions.isEmpty()) {
                    if (this.callback != null) {
                        this.callback.onPermissionResult(true);
                    }
                } else {
                    if (this.callback != null) {
                        this.callback.onPermissionResult(false);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 检查权限通过的回调
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The permissions array holds only the denied subset that requestPermissionsAndCallback
        // requested, not the full pendingPermissions.
        if (requestCode == REQUEST_PERMISSIONS) {
            try {
                if (grantResults.length == 1) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (this.callback != null) {
                            this.callback.onPermissionResult(true);
                        }
                    } else {
                        if (this.callback != null) {
                            this.callback.onPermissionResult(false);
                        }
                    }
                } else if (grantResults.length > 1) {
                    //多个权限情况
                    List<String> deniedPermissionList = new ArrayList<>();
                    // Any single refusal fails the whole request. For example, CAMERA granted with
                    // READ_EXTERNAL_STORAGE denied reports false.
                    int permissionCount = 0;//被拒绝的权限数
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissionList.add(permissions[i]);
                            permissionCount += 1;
                        }
                    }
                    if (permissionCount == 0) {
                        if (this.callback != null) {
                            this.callback.onPermissionResult(true);
                        }
                    } else {
                        if (this.callback != null) {
                            this.callback.onPermissionResult(false);
                        }
                    }
                } else {
                    // An empty grantResults array, which the system delivers when the request is
                    // interrupted, reports false.
                    if (this.callback != null) {
                        this.callback.onPermissionResult(false);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 若未获得全部权限
     * 统一权限申请方法，可传入多个权限申请
     * callBack回调是否通过全部的权限申请
     * callBack.onPermissionResult
     */
    public void checkPermissions(Activity activity, GCPermissionCall callBack, String... permissions) {
        // The callback may run before this returns, or later from onRequestPermissionsResult once
        // the user answers the system prompt.
        requestPermissionsAndCallback(activity, callBack, permissions);
    }

    /**
     * 某项权限被选择了拒绝且 不再访问(弹出对话框)
     * 需要用户主动到设置里去设置权限，显示与权限设置对话框
     *
     * @param context
     * @param message
     * @param clickListener 对话框回调
     */
    public void showSettingsDialog(Context context, String message, GCPermissionClick clickListener) {
        this.clickListener = clickListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside taps do not dismiss the dialog, so only one of the two buttons
        // closes it.
        builder.setCancelable(false);
        builder.setTitle(context.getString(R.string.permission_no_tip));
        builder.setMessage(message);
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (GCPermission.this.clickListener != null) {
                    GCPermission.this.clickListener.onAgree();
                }
            }
        });
        builder.setPositiveButton(context.getString(R.string.readseting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (GCPermission.this.clickListener != null) {
                    GCPermission.this.clickListener.onRefuse();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens this app's details page in system settings. Pass REQUEST_SETTINGS so the host's
     * forwarded result reaches the recheck in onActivityResult.
     */
    public void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 申请权限后的回调
     * 申请权限的方法，可传入多个权限申请
     * callBack回调是否通过全部的权限申请
     */
    public void requestPermissionsAndCallback(Activity activity, GCPermissionCall callBack, String... permissions) {
        try {
            // Stored before the check, so both the settings recheck and the permission result
            // refer to this request.
            this.pendingPermissions = permissions;
            this.callback = callBack;
            List<String> deniedPermissions = getDeniedPermissions(activity, permissions);
            // An empty denied list means everything is granted. A null list (API below 23, or no
            // permissions passed) also ends in the true callback below, so only a non-empty list
            // triggers a system request.
            if (deniedPermissions != null && deniedPermissions.size() == 0) {
                if (this.callback != null) {
                    this.callback.onPermissionResult(true);
                }
            } else if (deniedPermissions != null && deniedPermissions.get(0) != null) {
                // Only the missing permissions are requested. Asking for CAMERA and
                // READ_EXTERNAL_STORAGE with storage already granted prompts for CAMERA alone.
                String[] deniedPermissionArr = new String[deniedPermissions.size()];
                requestSystemPermissions(activity, REQUEST_PERMISSIONS, deniedPermissions.toArray(deniedPermissionArr));
            } else {
                if (this.callback != null) {
                    this.callback.onPermissionResult(true);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

}
