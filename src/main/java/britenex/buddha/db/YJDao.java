/*
 * Reads a prebuilt SQLite file, saas.db under PathUtil.getSqlDbDir(), opened read-only through the
 * platform SQLiteDatabase rather than ORMLite. Two tables are joined by hand on the jx and gz
 * columns: YJData holds yi and ji text, and IndexTable maps _Date values to jx and gz. Each method
 * opens the file, runs an outer query, runs an inner query for each outer row, copies the values
 * into YJData objects and closes the database. Any exception, such as openDatabase failing on a
 * missing file, is swallowed, and whatever was gathered so far is returned.
 */
package britenex.buddha.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.entity.YJData;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YJDao {


    public static final String databaseFileName = "saas.db";
    /**
     * Computed once when the class loads, so each method opens the file at that directory.
     */
    public static final String dbDirectory = PathUtil.getSqlDbDir();


    /**
     * 宜 模糊查询
     */
    public List<YJData> queryByYi(String  yi) {
        // The existence check only logs; opening is attempted either way.
        File file2 = new File(dbDirectory);
        File file1 = new File(file2, databaseFileName);
        LogUtil.getInstance().logDebug("ddddddd", ": " + file1.getAbsolutePath());
        if (file1.exists()) {
            LogUtil.getInstance().logDebug("ddddddd", ":存在 ");
        } else {
            LogUtil.getInstance().logDebug("ddddddd", ":不存在 ");
        }
        List<YJData> list = new ArrayList<>();
        try {
            SQLiteDatabase sdb = SQLiteDatabase.openDatabase(file1.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            // The search text is bound as a parameter wrapped in % signs, so it matches anywhere
            // inside yi. For example, an argument abc becomes the pattern %abc%.
            Cursor cursor = sdb.rawQuery("select * from YJData where yi like ?", new String[]{"%"+yi+"%"});
            Cursor cursor2 = null;
            while (cursor != null && cursor.moveToNext()) {
                String yi1 = cursor.getString(cursor.getColumnIndex("yi"));
                String ji = cursor.getString(cursor.getColumnIndex("ji"));

                String jx = cursor.getString(cursor.getColumnIndex("jx"));
                String gz = cursor.getString(cursor.getColumnIndex("gz"));

                // For each matching YJData row, every IndexTable row with the same jx and gz adds
                // one result. A match shared by three dates therefore gives three entries with the
                // same yi and ji but different dates.
                cursor2 = sdb.query("IndexTable", null, "jx=? and gz=?", new String[]{jx, gz}, null, null, null);
                while (cursor2 != null && cursor2.moveToNext()) {
                    YJData yjData = new YJData();

                    String date = cursor2.getString(cursor2.getColumnIndex("_Date"));
                    yjData.setYi(yi1);
                    yjData.setJi(ji);
                    yjData.setDate(date);
                    list.add(yjData);
                }

            }

            if (cursor2 != null) {
                cursor2.close();
            }
            cursor.close();
            sdb.close();
            List<YJData> result = list;

            LogUtil.getInstance().logInfo("test", result.toString());

        } catch (Exception e) {
        }

        // Results already added survive an exception, because the list is filled in place before
        // any close runs.
        return list;
    }

    /**
     * 忌 模糊查询
     */
    public List<YJData> queryByJi(String ji) {
        File file2 = new File(dbDirectory);
        File file1 = new File(file2, databaseFileName);
        LogUtil.getInstance().logDebug("ddddddd", ": " + file1.getAbsolutePath());
        if (file1.exists()) {
            LogUtil.getInstance().logDebug("ddddddd", ":存在 ");
        } else {
            LogUtil.getInstance().logDebug("ddddddd", ":不存在 ");
        }
        List<YJData> list = new ArrayList<>();
        try {
            SQLiteDatabase sdb = SQLiteDatabase.openDatabase(file1.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            // Same flow as queryByYi, but the pattern is matched against the ji column.
            Cursor cursor = sdb.rawQuery("select * from YJData where ji like ?", new String[]{"%"+ji+"%"});
            Cursor cursor2 = null;
            while (cursor != null && cursor.moveToNext()) {
                String yi = cursor.getString(cursor.getColumnIndex("yi"));
                String ji1 = cursor.getString(cursor.getColumnIndex("ji"));

                String jx = cursor.getString(cursor.getColumnIndex("jx"));
                String gz = cursor.getString(cursor.getColumnIndex("gz"));

                // Each match fans out to one result per IndexTable date that shares its jx and gz.
                cursor2 = sdb.query("IndexTable", null, "jx=? and gz=?", new String[]{jx, gz}, null, null, null);
                while (cursor2 != null && cursor2.moveToNext()) {
                    YJData yjData = new YJData();

                    String date = cursor2.getString(cursor2.getColumnIndex("_Date"));
                    yjData.setYi(yi);
                    yjData.setJi(ji1);
                    yjData.setDate(date);
                    list.add(yjData);
                }

            }

            if (cursor2 != null) {
                cursor2.close();
            }
            cursor.close();
            sdb.close();
            List<YJData> result = list;

            LogUtil.getInstance().logInfo("test", result.toString());

        } catch (Exception e) {
        }

        return list;
    }


    /**
     * Builds one YJData from the first IndexTable row whose _Date equals date, then fills in yi
     * and ji from the first YJData row sharing its jx and gz. The result is null when no date
     * matches or an error occurs.
     */
    public YJData queryByDate(String date) {
        File file2 = new File(dbDirectory);
        File file1 = new File(file2, databaseFileName);
        LogUtil.getInstance().logDebug("ddddddd", ": " + file1.getAbsolutePath());
        if (file1.exists()) {
            LogUtil.getInstance().logDebug("ddddddd", ":存在 ");
        } else {
            LogUtil.getInstance().logDebug("ddddddd", ":不存在 ");
        }
        YJData yjData = null;


        try {
            SQLiteDatabase sdb = SQLiteDatabase.openDatabase(file1.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = sdb.query("IndexTable", null, "_Date=?", new String[]{date}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String date1 = cursor.getString(cursor.getColumnIndex("_Date"));
                // Here jx and gz are read as ints and turned back into strings to bind the inner
                // query.
                int jx = cursor.getInt(cursor.getColumnIndex("jx"));
                int gz = cursor.getInt(cursor.getColumnIndex("gz"));

                yjData = new YJData(date1, jx, gz);
                Cursor cursor2 = sdb.rawQuery("select * from YJData where jx=? and gz=? ", new String[]{jx + "", gz + ""});
                while (cursor2 != null && cursor2.moveToNext()) {
                    String yi = cursor2.getString(cursor2.getColumnIndex("yi"));
                    String ji = cursor2.getString(cursor2.getColumnIndex("ji"));

                    yjData.setYi(yi);
                    yjData.setJi(ji);

                    // Only the first YJData row is used; the outer break below likewise stops
                    // after the first date row.
                    break;
                }

                if (cursor2 != null) {
                    cursor2.close();
                }
                break;
            }
            if (cursor != null) {
                cursor.close();
            }
            sdb.close();
            YJData result = yjData;

            // When no date matched, yjData is null and this call throws, which the empty catch
            // absorbs, so the method still returns null.
            LogUtil.getInstance().logInfo("test", result.toString());

        } catch (Exception e) {
        }

        return yjData;
    }

    /**
     * Unlike queryByDate, collects every YJData row for every IndexTable row on that date. Each
     * entry is stamped with the requested date string rather than the stored _Date.
     */
    public List<YJData> queryIndexByDate(String date) {

        File file2 = new File(dbDirectory);
        File file1 = new File(file2, databaseFileName);
        LogUtil.getInstance().logDebug("ddddddd", ": " + file1.getAbsolutePath());
        if (file1.exists()) {
            LogUtil.getInstance().logDebug("ddddddd", ":存在 ");
        } else {
            LogUtil.getInstance().logDebug("ddddddd", ":不存在 ");
        }
        List<YJData> list = new ArrayList<>();

        try {
            SQLiteDatabase sdb = SQLiteDatabase.openDatabase(file1.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = sdb.query("IndexTable", null, "_Date=?", new String[]{date}, null, null, null);
            Cursor cursor2 = null;
            while (cursor != null && cursor.moveToNext()) {

                String jx = cursor.getString(cursor.getColumnIndex("jx"));
                String gz = cursor.getString(cursor.getColumnIndex("gz"));

                // Matches YJData on the jx and gz read as strings from the IndexTable row.
                cursor2 = sdb.query("YJData", null, "jx=? and gz=?", new String[]{jx, gz}, null, null, null);
                while (cursor2 != null && cursor2.moveToNext()) {
                    YJData yjData = new YJData();

                    String yi = cursor2.getString(cursor2.getColumnIndex("yi"));
                    String ji = cursor2.getString(cursor2.getColumnIndex("ji"));

                    yjData.setYi(yi);
                    yjData.setJi(ji);
                    yjData.setDate(date);
                    list.add(yjData);
                }

            }

            if (cursor2 != null) {
                cursor2.close();
            }
            cursor.close();
            sdb.close();

        } catch (Exception e) {
        }

        // Empty when the date is absent or the database could not be opened.
        return list;
    }


}
