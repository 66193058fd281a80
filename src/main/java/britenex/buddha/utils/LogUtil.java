/*
 * Lazily created singleton whose logging methods have empty bodies, so every call returns without
 * writing anything.
 */
package britenex.buddha.utils;

public class LogUtil {

    private static LogUtil instance;

    private LogUtil() {

    }

    public static LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }

    public void logVerbose(String TAG, String msg) {
    }

    public void logDebug(String TAG, String msg) {
    }

    public void logInfo(String TAG, String msg) {
    }
}
