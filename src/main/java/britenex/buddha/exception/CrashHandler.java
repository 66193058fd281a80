/*
 * Installs itself as the process-wide handler for uncaught exceptions; on a crash it writes the
 * stack trace to bug.log in the bug directory and bumps a restart counter kept in preferences.
 * init must run first, since it supplies the Context the counter needs and records the previous
 * handler. The crash is then passed to that previous handler when there is one, so normal
 * termination still happens.
 */
package britenex.buddha.exception;

import android.content.Context;

import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

/**
 * 捕获控制台错误日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    /**
     * 用于读写崩溃次数
     */
    private Context context;

    /**
     * CrashHandler实例
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    /**
     * The default handler found before init; crashes end by calling it when it is not null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * 获取CrashHandler单例 ,不需要创建对象,通过静态方法获取实例
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }



    /**
     * 程序中使用异常捕获服务控制台日志
     */
    public void init(Context ctx) {
        try {
            this.context = ctx;
            // 获取系统默认的UncaughtException处理器
            // A later init (MainActivity created again) finds this handler already installed and
            // keeps the first default, so a crash is not handed back to this handler.
            if (Thread.getDefaultUncaughtExceptionHandler() != this) {
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            }
            // 设置CrashExceptionHandler为程序的默认处理器
            Thread.setDefaultUncaughtExceptionHandler(this);
        }catch (Exception e){
            // A failure while installing is uploaded rather than thrown to the caller.
            ExCatch.catchUpLoad(e);
        }

    }


    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            //判断是否保存了crash
            if(!saveCrashLog(throwable)) {
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                    return;
                }
            }
            LogUtil.getInstance().logDebug(TAG, "handleException: " +thread.getName());
            LogUtil.getInstance().logDebug(TAG, "handleException: " +throwable);
            int restartCount = SpUtil.getIntOrDefault(context, "restart_app_count", 0);

            // Counts up to 3 and then stops: 0 becomes 1, 2 becomes 3, and a stored 3 stays 3.
            if(restartCount!=3){
                restartCount++;
                SpUtil.putInt2(context, "restart_app_count",restartCount);//存入一次crash的系数
            }

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
        // Runs after the catch, so the previous handler still gets the crash even if logging or
        // the counter update failed.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }

    }

    /**
     * 将crash日志保存
     */
    private boolean saveCrashLog(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        //插入crashLog
        FileUtil.writeFile(PathUtil.getBugDir()+"bug.log",Utils.getStackTraceString(throwable));
        return true;
    }
}
