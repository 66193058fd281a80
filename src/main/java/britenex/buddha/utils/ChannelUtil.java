/*
 * Resolves the distribution channel name, preferring a marker entry inside the installed APK and
 * falling back to a value in default shared preferences. A name read from the APK is saved
 * together with the current versionCode. A saved name is accepted only while that versionCode is
 * unchanged. Read failures end as an empty string or the caller's default.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取渠道名
 */
public class ChannelUtil {

    private static final String TAG                = "ChannelUtil";
    private static final String CHANNEL_KEY        = "channel";
    private static final String CHANNEL_VERSION_KEY = "channel_version";

    /**
     * Reassigned on every getChannelOrDefault call, first from the APK and then possibly from
     * preferences.
     */
    private static String cachedChannel;

    /**
     * 获取渠道名，若读取失败则返回空
     *
     * @param context context
     * @return 渠道名
     */
    public static String getChannel(Context context) {
        return ChannelUtil.getChannelOrDefault(context, "");
    }

    /**
     * 获取渠道名，若读取失败则返回指定字符串
     *
     * @param context context
     * @param defaultChannel 默认渠道名
     * @return 渠道名
     */
    public static String getChannelOrDefault(Context context, String defaultChannel) {
        // The APK is scanned on every call; a non-empty result is saved with the current
        // versionCode and returned.
        cachedChannel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(cachedChannel)) { // 尝试从apk中获取渠道名
            saveChannel(context, cachedChannel);
            return cachedChannel;
        } else if (!TextUtils.isEmpty(cachedChannel)) { // 尝试从缓存中获取渠道名
            return cachedChannel;
        } else if (!TextUtils.isEmpty(cachedChannel = getChannelFromPrefs(context))) { // 尝试从sp中获取渠道名
            return cachedChannel;
        } else { // 若读取失败，则返回空
            return defaultChannel;
        }
    }

    /**
     * 从sp中读取渠道名
     *
     * @param context 上下文
     * @return 渠道名
     */
    private static String getChannelFromPrefs(Context context) {
        SharedPreferences prefs = PreferenceManager.
                getDefaultSharedPreferences(context);

        int versionCode = getVersionCode(context);
        // 读取versionCode失败
        if (versionCode == -1) {
            return "";
        }

        // If saveChannel stored -1 because the version lookup failed, this read also gets -1 and
        // the saved name is ignored.
        int preVersion = prefs.getInt(CHANNEL_VERSION_KEY, -1);
        // 之前没有写入过渠道名
        if (preVersion == -1) {
            return "";
        }
        // 版本号不同，说明升级了，apk渠道已经更新，而sp中旧渠道没有更新，则不返回旧渠道
        if (versionCode != preVersion) {
            return "";
        } else {
            return prefs.getString(CHANNEL_KEY, "");
        }
    }

    /**
     * 从apk中读取渠道名
     *
     * @param context 上下文
     * @param channelKey key值
     * @return 渠道名
     */
    private static String readChannelFromApk(Context context, String channelKey) {
        //从apk包中获取
        String channel = "";
        // sourceDir is the path of the installed APK, which is read here as a zip archive.
        String source = context.getApplicationInfo().sourceDir;
        //默认放在meta-inf/里， 所以需要再拼接一下
        String key = "META-INF/" + channelKey;
        String key_value = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(source);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first entry whose name starts with META-INF/channel is used; the channel is
                // carried in the entry's name, not its contents.
                if (entryName.startsWith(key)) {
                    key_value = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Everything after the first underscore is the channel, e.g. META-INF/channel_store_a
        // gives store_a; a name without an underscore, or an IOException that left key_value
        // empty, gives an empty string.
        String[] split = key_value.split("_");
        if (split != null && split.length >= 2) {
            channel = key_value.substring(split[0].length() + 1);
        }
        return channel;
    }

    /**
     * 获取versionCode，读取失败返回-1
     *
     * @param context 上下文
     * @return versionCode
     */
    private static int getVersionCode(Context context) {
        try {
            PackageInfo packgeInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packgeInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 将渠道名写入sp
     *
     * @param context 上下文
     * @param channel 渠道名
     */
    private static void saveChannel(Context context, String channel) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        // commit writes synchronously on the calling thread, so the name and its version are
        // stored together before this returns.
        editor.commit();
    }
}
