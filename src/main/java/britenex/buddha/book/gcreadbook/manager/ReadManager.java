/*
 * Stores reading preferences and per-book reading progress in one private SharedPreferences file
 * named by SP_READ_CONFIG. The generic get/put methods for int, boolean and String open that file
 * through the Context passed on each call. The named accessors below wrap those methods with fixed
 * keys. Per-book entries append the numeric book id to a key prefix, so each book has its own
 * entry. An object from getInstance and one from the public constructor read and write the same
 * file, because the file name does not depend on the instance.
 */
package britenex.buddha.book.gcreadbook.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class ReadManager {

    String SP_READ_CONFIG = "read_config";

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * object.
     */
    private static volatile ReadManager instance;

    private Context mContext;

    public ReadManager(Context context) {
        mContext = context;
    }

    /**
     * The first null check skips the lock on the common path, and the second check inside the lock
     * lets only one of two racing threads create the instance. It keeps the application context so
     * the static field holds no Activity, and later calls ignore their context argument.
     */
    public static ReadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReadManager.class) {
                if (instance == null) {
                    instance = new ReadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    /**
     * Uses the caller's context, not mContext, so the result depends only on the file name and the
     * mode.
     */
    private SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_READ_CONFIG, Context.MODE_PRIVATE);
    }


    /**
     * 获取字段为int类型的值
     *
     * @param context       context
     * @param defValue      默认的返回值
     * @param filedConstant 字段
     * @return
     */
    public int getInt(Context context, String filedConstant, int defValue) {
        return getSp(context).getInt(filedConstant, defValue);
    }

    /**
     * 设置字段值为int类型
     *
     * @param context
     * @param filedConstant 字段
     * @param value         值
     */
    public void putInt(Context context, String filedConstant, int value) {
        // commit() writes synchronously on the calling thread, and its success result is dropped.
        // The other put methods do the same.
        getSp(context).edit().putInt(filedConstant, value).commit();
    }


    /**
     * 获取字段为boolean类型的值
     *
     * @param context       context
     * @param defValue      默认的返回值
     * @param filedConstant 字段
     * @return
     */
    public boolean getBoolean(Context context, String filedConstant, boolean defValue) {
        return getSp(context).getBoolean(filedConstant, defValue);
    }

    /**
     * 设置字段为boolean类型的值
     *
     * @param context
     * @param filedConstant 字段
     * @param value         值
     */
    public void putBoolean(Context context, String filedConstant, boolean value) {
        getSp(context).edit().putBoolean(filedConstant, value).commit();
    }

    /**
     * 获取字段为String类型的值
     *
     * @param context
     * @param filedConstant
     * @param defValue
     * @return
     */
    public String getString(Context context, String filedConstant, String defValue) {
        return getSp(context).getString(filedConstant, defValue);
    }

    public void putString(Context context, String filedConstant, String defValue) {
        getSp(context).edit().putString(filedConstant, defValue).commit();
    }

    /**
     * Defaults to true, so day mode is reported until false has been stored.
     */
    public boolean isDayStatus(Context context) {
        return getBoolean(context, "read_is_day_statue", true);
    }

    public void setDayStatus(Context context, boolean isDay) {
        putBoolean(context, "read_is_day_statue", isDay);
    }

    public int getSecreenBright(Context context,int def) {
        return getInt(context, "read_bright", def);
    }

    public void setSecreenBright(Context context,int val) {
        putInt(context, "read_bright", val);
    }

    public void setSpeaker(Context context,int num) {
        putInt(context, "read_speaker", num);
    }

    public int getSpeaker(Context context,int def) {
        return getInt(context, "read_speaker", def);
    }

    public void setBackgroundTag(Context context,int tag) {
        putInt(context, "read_background", tag);
    }


    public int getBackgroundTag(Context context,int def) {
        return getInt(context, "read_background", def);
    }

    public void setFontSize(Context context,int size) {
        putInt(context, "read_fontSizeContent",size);
    }

    public int getFontSize(Context context,int def) {
        return getInt(context, "read_fontSizeContent",def);
    }


    /**
     * The key is the prefix plus the book id, so book 12 is stored under "read_position_begin12".
     * A book with nothing saved reads back 0.
     */
    public void setBeginPosition(Context context,int bookID, int beginPosition) {
        putInt(context, "read_position_begin"+bookID, beginPosition);
    }

    public int getBeginPosition(Context context,int bookID) {
        return getInt(context, "read_position_begin"+bookID,0);
    }

    public void setEndPosition(Context context,int bookID, int endPosition) {
        putInt(context, "read_position_end"+bookID, endPosition);
    }

    public int getEndPosition(Context context,int bookID) {
        return getInt(context, "read_position_end"+bookID,0);
    }


    /**
     * Progress is kept as a string under the "read_book_length" prefix, not as a number.
     */
    public void setReadBookPersent(Context context,int bookID, String persent) {
        putString(context, "read_book_length"+bookID, persent);
    }

    public String getReadBookPersent(Context context,int bookID, String defaultS) {
        return getString(context, "read_book_length"+bookID, defaultS);
    }
}
