/*
 * Keeps a TalkModule table through an ORMLite Dao taken from the shared DatabaseHelper, and offers
 * a full wipe, a bulk insert and a read of every row; each method prints any error it catches and
 * carries on instead of reporting it.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.TalkModule;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TalkModuleDao {

    private DatabaseHelper databaseHelper;

    private Dao<TalkModule, Integer> dao;

    public TalkModuleDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(TalkModule.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空
     */
    public void clear() {
        try {
            // Reads every row first and then deletes them as one collection, so an empty table
            // issues no delete at all.
            List<TalkModule> list = dao.queryForAll();
            if (list != null && list.size() > 0) {
                dao.delete(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入
     */
    public void insertAll(List<TalkModule> list) {
        try {
            // A failed create leaves the rows before it stored and skips the rest, because the
            // catch sits outside the loop; a null list throws past the catch.
            for (int i = 0; i < list.size(); i++) {
                TalkModule module = list.get(i);
                dao.create(module);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /***
     * get all
     */
    public List<TalkModule> getAll() {
        // Starts as an empty list, so a failed query hands callers an empty list rather than null.
        List<TalkModule> list = new ArrayList<>();
        try {
            list = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
