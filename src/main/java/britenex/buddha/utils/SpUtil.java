/*
 * Wraps one private SharedPreferences file named config for typed reads and writes, and also saves
 * and loads the chat server settings as four keys. The getters ending in 2 use fixed defaults
 * (false, -1, -1, empty string), while the OrDefault getters take the caller's default. Every
 * write commits synchronously.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.ChatService;

public class SpUtil {




    public static void clear2(Context ctx) {
        // Removes every key in config, including the chat service settings and the notification
        // switches.
        getPrefs(ctx).edit().clear().commit();
    }

    /**
     * Unset keys read as false, so switches read through here are off by default.
     */
    public static boolean getBoolean2(Context ctx, String key) {
        return getPrefs(ctx).getBoolean(key, false);
    }

    public static boolean getBooleanOrDefault(Context ctx, String key, boolean defValue) {
        return getPrefs(ctx).getBoolean(key, defValue);
    }
    public static ChatService getChatService(Context context){
        ChatService chatService = null;
        String udp = SpUtil.getString2(context, "Udp");
        String http = SpUtil.getString2(context, "HTTP");
        // Missing HttpSec or AliveSec keys read as -1.
        int HttpSec = SpUtil.getInt2(context,"HttpSec");
        int AliveSec = SpUtil.getInt2(context,"AliveSec");
        // Returns null unless both the Udp and HTTP strings are non-empty; the int values are not
        // checked.
        if (!TextUtils.isEmpty(udp)&&!TextUtils.isEmpty(http)){
            chatService = new ChatService();
            chatService.setAliveSec(AliveSec);
            chatService.setHttp(http);
            chatService.setUdp(udp);
            chatService.setHttpSec(HttpSec);
        }
        return chatService;
    }
    public static int getInt2(Context ctx, String key) {
        return getPrefs(ctx).getInt(key, -1);
    }

    public static int getIntOrDefault(Context ctx, String key, int defValue) {
        return getPrefs(ctx).getInt(key, defValue);
    }

    public static long getLong2(Context ctx, String key) {
        return getPrefs(ctx).getLong(key, -1);
    }

    public static long getLongOrDefault(Context ctx, String key, long defValue) {
        return getPrefs(ctx).getLong(key, defValue);
    }

    private static SharedPreferences getPrefs(Context ctx) {
        // The ctx argument is not used; every call reads the application instance's config file.
        return MainApplication.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString2(Context ctx, String key) {
        return getPrefs(ctx).getString(key, "");
    }

    public static String getStringOrDefault(Context ctx, String key, String defValue) {
        return getPrefs(ctx).getString(key, defValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs(ctx).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static void putInt2(Context ctx, String key, int value) {
        getPrefs(ctx).edit().putInt(key, value).commit();
    }

    public static void putLong2(Context ctx, String key, long value) {
        getPrefs(ctx).edit().putLong(key, value).commit();
    }

    public static void putString2(Context ctx, String key, String value) {
        getPrefs(ctx).edit().putString(key, value).commit();
    }
    public static void saveChatService(Context context, ChatService chatService) {
        // A null service writes nothing; each field is committed on its own, so the four keys are
        // stored one at a time.
        if (chatService != null) {
           	SpUtil.putString2(context, "HTTP", chatService.getHttp());
           	SpUtil.putString2(context, "Udp", chatService.getUdp());
           	SpUtil.putInt2(context, "AliveSec", chatService.getAliveSec());
           	SpUtil.putInt2(context, "HttpSec", chatService.getHttpSec());
        }
    }
}
