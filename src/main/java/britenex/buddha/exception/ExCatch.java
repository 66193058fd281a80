/*
 * Reports exceptions and device details to the server through AppCallPost.Exception, posting each
 * report on a background AsyncTask. catchUpLoad and catchUpLoadWithPrefix turn an exception into
 * stack-trace text, uploadDeviceInfo sends device details alone, and uploadSavedBugLog resends the
 * bug.log file that CrashHandler writes. Each report carries the profile id saved under
 * LoginActivity and the text from getDeviceInfo. When the server answers with a non-zero result,
 * bug.log is deleted, whichever kind of report was sent.
 */
package britenex.buddha.exception;

import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Executors;

public class ExCatch {

    private static final String TAG = "ExCatch";
    public ExCatch (){}

    public static void catchUpLoad(Exception exception){
        // Printed once to standard error and again into a string so the same trace can be logged
        // and uploaded.
        exception.printStackTrace();
        StringWriter stringWriter = new StringWriter();
        // Autoflush makes sure the trace reaches the StringWriter before it is read.
        PrintWriter printWriter = new PrintWriter(stringWriter, true);
        exception.printStackTrace(printWriter);
        // The profile id is the value saved under the LoginActivity key at the moment of the call.
        String profileId = PreferencesUtils.getResponseSign(MainApplication.appContext, "LoginActivity");
        LogUtil.getInstance().logDebug(TAG, "catchUpLoad: "+stringWriter.toString());
        String param = stringWriter.toString();
        new ExCatch();
        String statusList = getDeviceInfo();
        ExCatch.postException(profileId,statusList,param);
    }

    /**
     * 补充异常信息
     *
     * @param exception 异常
     * @param prefix    拼在异常栈前的文字
     */
    public static void catchUpLoadWithPrefix(Exception exception, String prefix) {
        exception.printStackTrace();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter, true);
        exception.printStackTrace(printWriter);
        String profileId = PreferencesUtils.getResponseSign(MainApplication.appContext, "LoginActivity");
        LogUtil.getInstance().logDebug(TAG, "catchUpLoad: " + prefix + stringWriter.toString());
        new ExCatch();
        // The prefix is placed directly before the trace with no separator, e.g. prefix "load: "
        // gives "load: java.lang.NullPointerException...".
        ExCatch.postException(profileId, getDeviceInfo(), prefix + stringWriter.toString());

    }


    public static void postException(String profileId,String statusList,String param) {
        ExceptionPost task = new ExceptionPost();
        // A new cached thread pool is made on every call, so each post runs on its own thread.
        task.executeOnExecutor(Executors.newCachedThreadPool(), profileId,statusList,param);
    }

    private static class ExceptionPost extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            try {

                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                // Arguments go in order: profile id, device info, then the trace or log text.
                Integer result = dataHandle.appCallPost(AppCallPost.Exception(strings[0],strings[1],strings[2]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
                // A null or zero result counts as failure and leaves bug.log for uploadSavedBugLog
                // to send later.
                if(result!=null && result!= 0){
                    LogUtil.getInstance().logDebug(TAG,"ExceptionPost: 上传成功");
                    String filePath = PathUtil.getBugDir()+"bug.log";
                    File file = new File(filePath);
                    if(file.exists()){
                        FileUtil.deleteFile(filePath);
                    }
                }
            } catch (Exception e) {
                // A failed upload is only logged locally.
                e.printStackTrace();
            }
            return null;
        }
    }

    public static String getDeviceInfo() {
        try {
            TelephonyManager tm = (TelephonyManager) MainApplication.appContext.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            // Each field starts with a newline and a bilingual label, and all are joined in a
            // fixed order, so the result begins with a newline.
            String DeviceId = "\nDeviceId(IMEI)-设备ID = " + tm.getDeviceId();
            String Line1Number = "\nLine1Number-手机号 = " + tm.getLine1Number();
            String NetworkCountryIso = "\nNetworkCountryIso-联网国家 = " + tm.getNetworkCountryIso();
            String NetworkOperatorName = "\nNetworkOperatorName-联网运营商 = " + tm.getNetworkOperatorName();
            String SimCountryIso = "\nSimCountryIso-手机卡国家 = " + tm.getSimCountryIso();
            String SimOperatorName = "\nSimOperatorName-手机卡运营商 = " + tm.getSimOperatorName();
            String SimSerialNumber = "\nSimSerialNumber-手机卡序列号 = " + tm.getSimSerialNumber();
            String SubscriberId = "\nSubscriberId(IMSI)-用户ID = " + tm.getSubscriberId();
            String VoiceMailNumber = "\nVoiceMailNumber-语音信箱 = " + tm.getVoiceMailNumber();
            String Model = "\nModel-手机型号 = " + Build.MODEL;
            String Release = "\nRelease-系统版本 = " + Build.VERSION.RELEASE;
            String PackageName = "\nPackageName-包名 = " + MainApplication.appContext.getPackageName();
            String VersionName = "\nVersionName-APP版本号 = " + Utils.getVersionName(MainApplication.appContext);
            String Channel = "\nChannel-渠道 = " + ChannelUtil.getChannelOrDefault(MainApplication.appContext, "");
            return DeviceId + Line1Number + NetworkCountryIso + NetworkOperatorName + SimCountryIso + SimOperatorName + SimSerialNumber + SubscriberId + VoiceMailNumber + Model + Release + PackageName + VersionName + Channel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 上传设备信息，没有异常栈
     * 用于记录设备信息
     */
    public static void uploadDeviceInfo() {
        String profileId = PreferencesUtils.getResponseSign(MainApplication.appContext, "LoginActivity");
        new ExCatch();
        String statusList = getDeviceInfo();
        // Sends an empty string in place of the trace.
        ExCatch.postException(profileId, statusList, "");
    }

    /**
     * 上传本地保存的bug.log文件
     */
    public static void uploadSavedBugLog() {
        try {
            String profileId = PreferencesUtils.getResponseSign(MainApplication.appContext, "LoginActivity");
            String logPath = PathUtil.getBugDir()+"bug.log";
            String crashInfo = FileUtil.readFile(logPath);
            // Nothing is posted when readFile returns null; an empty string is still posted.
            if(crashInfo!=null) {
                new ExCatch();
                ExCatch.postException(profileId,getDeviceInfo(),crashInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
