/*
 * Stores and reads small app settings in Android SharedPreferences, each setting or group in its
 * own private preferences file: music time, a meditation background path, a session string,
 * per-session response signs, a general string store, a remind setting, and a remind hour and
 * minute. Every setter saves with commit(), which writes synchronously on the calling thread.
 * Every getter falls back to a fixed default when the key was never written.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
	public static int getMusicTime(Context mContext){
		SharedPreferences pre = mContext.getSharedPreferences("MusicTime",Context.MODE_PRIVATE);
		// Returns 10 until setMusicTime has stored a value.
		return pre.getInt("MusicTime", 10);
	}

	public static void setMusicTime(Context mContext,int time){
			SharedPreferences pre = mContext.getSharedPreferences("MusicTime",Context.MODE_PRIVATE);
			pre.edit().putInt("MusicTime",time).commit();
	}


	public static String getMeditationBg(Context mContext){
		SharedPreferences pre = mContext.getSharedPreferences("Meditation_bg",Context.MODE_PRIVATE);
		// An empty string means no background path has been stored.
		return pre.getString("Meditation_bg", "");
	}

	public static void setMeditationBg(Context mContext,String path){
		SharedPreferences pre = mContext.getSharedPreferences("Meditation_bg",Context.MODE_PRIVATE);
		pre.edit().putString("Meditation_bg", path).commit();
	}

	/**
	 * @param context 上下文
	 * @return Session
	 */
	public static String getSession(Context context) {
		SharedPreferences tabhost = context.getSharedPreferences("App_Session", Context.MODE_PRIVATE);
		// Returns "" when no session has been stored. The session value also serves as the key for
		// getResponseSign and setResponseSign.
		return tabhost.getString("session", "");
	}

	public static void setSession(Context context, String Session) {
		SharedPreferences tabhost = context.getSharedPreferences("App_Session", Context.MODE_PRIVATE);
		tabhost.edit().putString("session", Session).commit();
	}

	/**
	 * @param context 上下文
	 * @return sign
	 */
	public static String getResponseSign(Context context,String Session) {
		SharedPreferences tabhost = context.getSharedPreferences("ResponseSign", Context.MODE_PRIVATE);
		// The sign is stored under the session string itself, so each session keeps its own sign
		// and an unknown session yields "".
		return tabhost.getString(Session, "");
	}

	public static void setResponseSign(Context context, String Session,String sign) {
		SharedPreferences tabhost = context.getSharedPreferences("ResponseSign", Context.MODE_PRIVATE);
		tabhost.edit().putString(Session, sign).commit();
	}

	/**
	 * @param context 上下文
	 * @return app数据存储
	 */
	public static String getAppUtilString(Context context, String key) {
		SharedPreferences tabhost = context.getSharedPreferences("AppUtil", Context.MODE_PRIVATE);
		// General key/value store in the AppUtil file; a missing key reads as "".
		return tabhost.getString(key, "");
	}

	public static void setAppUtilString(Context context, String key, String str) {
		SharedPreferences tabhost = context.getSharedPreferences("AppUtil", Context.MODE_PRIVATE);
		tabhost.edit().putString(key, str).commit();
	}

	/**
	 * @param context 上下文
	 * @return nRemindSet
	 */
	public static int getRemindSet(Context context) {
		SharedPreferences tabhost = context.getSharedPreferences("RemindSet", Context.MODE_PRIVATE);
		// Defaults to 0 when no remind setting has been saved.
		return tabhost.getInt("RemindSet", 0);
	}

	public static void setRemindSet(Context context, int nRemindSet) {
		SharedPreferences tabhost = context.getSharedPreferences("RemindSet", Context.MODE_PRIVATE);
		tabhost.edit().putInt("RemindSet", nRemindSet).commit();

	}

	/**
	 * @param context 上下文
	 * @return 设置提醒 时间点
	 */
	public static int getRemindHour(Context context) {
		SharedPreferences tabhost = context.getSharedPreferences("RemindTimeSet", Context.MODE_PRIVATE);
		// Hour and minute live in the RemindTimeSet file and both default to 0, so an unset time
		// reads as 0:00.
		return tabhost.getInt("hour", 0);
	}

	public static int getRemindMinute(Context context) {
		SharedPreferences tabhost = context.getSharedPreferences("RemindTimeSet", Context.MODE_PRIVATE);
		return tabhost.getInt("minute", 0);
	}

	public static void setRemindTime(Context context, int hour, int Minute) {
		SharedPreferences tabhost = context.getSharedPreferences("RemindTimeSet", Context.MODE_PRIVATE);
		// Each field is written in its own commit, minute first and then hour.
		tabhost.edit().putInt("minute", Minute).commit();
		tabhost.edit().putInt("hour", hour).commit();
	}

}
