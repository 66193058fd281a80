/*
 * Stores DayPush rows in the shared database with three operations: wipe the table, insert one row
 * and read all rows. Errors are printed and swallowed rather than thrown to callers.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.DayPush;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DayPushDao {
    private Dao<DayPush , Integer> dao;

    private DatabaseHelper databaseHelper;


    public DayPushDao(Context context){
        try {
           databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(DayPush.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * A DeleteBuilder with no where clause removes every DayPush row. It catches any Exception,
     * including the one thrown when dao is null.
     */
    public void deleteAll(){
        try {
            DeleteBuilder<DayPush, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call inserts one new row; nothing here checks for duplicates.
     */
    public void add(DayPush dayPush){
        try {
            dao.create(dayPush);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts with an empty list, so callers get an empty list rather than null when the query
     * fails.
     */
    public List<DayPush> getAll(){
        List<DayPush> dayPushes = new ArrayList<>();
        try {
            dayPushes = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  dayPushes;
    }
}
