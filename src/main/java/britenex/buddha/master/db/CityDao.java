/*
 * Lookups over a region hierarchy kept in the city table of its own SQLite file, where each row
 * has an Id, a Name and a ParentId naming its parent row. Static fields share one instance and one
 * open database handle. getInstance opens the file on first use and must be called before any
 * query; close resets both, so the next getInstance opens the file again. Each query catches its
 * own exceptions and falls back to an empty list, 0 or an empty string instead of throwing.
 */
package britenex.buddha.master.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import java.util.ArrayList;
import java.util.List;

public class CityDao {
    private static final String TAG = "CityDao";
    private static CityDao instance;
    /**
     * Static so that every reference to the singleton reads through the handle opened most
     * recently.
     */
    private static SQLiteDatabase database;
    private String tableName = "city";

    /**
     * On the first call this builds the path from PathUtil.getSqlDbDir() plus city.db and opens
     * that file, creating it if absent. Later calls return the cached instance.
     */
    public static CityDao getInstance(Context context) {
        try {
            if (instance == null) {
                String dbDir = PathUtil.getSqlDbDir();
                String path = dbDir + "city.db";
                LogUtil.getInstance().logDebug(TAG, "CityDao: " + path);
                database = SQLiteDatabase.openOrCreateDatabase(path, null);
                instance = new CityDao();
            }
            return instance;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // Reached only after a failure, which ExCatch reports. The result is whatever instance
        // held before, which is null if the database never opened.
        return instance;
    }

    /**
     * Closes the shared handle and clears the singleton. Queries then fail into their defaults
     * until getInstance reopens the file, after which old references work again because the handle
     * is static.
     */
    public void close() {
        database.close();
        instance = null;
    }

    /**
     * Returns the names of the direct children of the row with this Id, in the order SQLite yields
     * them. For example, id 5 runs the selection ParentId=? with the argument "5". An unknown id
     * or an error gives an empty list.
     */
    public List<String> getNamesByParentId(int id) {
        try {
            List<String> list = new ArrayList<>();
            Cursor cursor = database.query(
                    tableName,
                    new String[]{"Name"},
                    "ParentId=?",
                    new String[]{id + ""},
                    null,
                    null,
                    null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                list.add(name);
            }
            cursor.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Takes the first row whose Name matches exactly. If none matches, moveToFirst leaves the
     * cursor before any row, getInt throws, and the catch returns 0.
     */
    public int getIdByName(String name) {
        try {
            Cursor cursor = database.query(
                    tableName,
                    new String[]{"Id"}, "Name=?",
                    new String[]{name},
                    null,
                    null,
                    null);
            cursor.moveToFirst();
            int cityId = cursor.getInt(cursor.getColumnIndex("Id"));
            cursor.close();
            return cityId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Looks up by Id and reads the last matching row. With no match, the read throws and the
     * method returns an empty string.
     */
    public String getNameById(int id) {
        try {
            Cursor cursor = database.query(
                    tableName,
                    new String[]{"Name"},
                    "Id=?",
                    new String[]{id + ""},
                    null,
                    null,
                    null);
            cursor.moveToLast();
            String name = cursor.getString(cursor.getColumnIndex("Name"));
            cursor.close();
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Works like getIdByName but skips rows whose ParentId is 0 or less. When a top-level row and
     * a child share a name, the child's Id is returned, and among several matching children the
     * last one is returned.
     */
    public int getChildIdByName(String Name) {
        try {
            Cursor cursor = database.query(
                    tableName,
                    new String[]{"Id"},
                    "Name=? and ParentId>0",
                    new String[]{Name},
                    null,
                    null,
                    null);
            cursor.moveToLast();
            int cityId = cursor.getInt(cursor.getColumnIndex("Id"));
            cursor.close();
            return cityId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Names of the top-level rows, those with ParentId 0. On error it returns the names gathered
     * so far and reports the failure through ExCatch instead of printing it.
     */
    public List getProvinceNames() {
        List provinceList = new ArrayList<>();
        try {
            Cursor cursor = database.query(
                    tableName,
                    new String[]{"Name"},
                    "ParentId=?",
                    new String[]{0 + ""}, null, null, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                provinceList.add(name);
            }
            cursor.close();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return provinceList;
    }

    /**
     * Returns the parent's Id of the given row. A result of 0 can mean a top-level row, an unknown
     * id or an error, and callers cannot tell these apart.
     */
    public int getParentId(int id) {
        try {
            Cursor cursor = database.query(
                    tableName,
                    new String[]{"ParentId"},
                    "Id=?",
                    new String[]{id + ""}, null, null, null);
            cursor.moveToLast();
            int parentId = cursor.getInt(cursor.getColumnIndex("ParentId"));
            cursor.close();
            return parentId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs the same query as getNameById and returns the same result.
     */
    public String getCityNameById(int id) {
        try {
            Cursor cursor = database.query(
                    tableName,
                    new String[]{"Name"},
                    "Id=?",
                    new String[]{id + ""},
                    null,
                    null,
                    null);
            cursor.moveToLast();
            String name = cursor.getString(cursor.getColumnIndex("Name"));
            cursor.close();
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
