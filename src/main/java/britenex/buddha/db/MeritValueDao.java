/*
 * Holds MeritValue rows in an ORMLite table from the shared DatabaseHelper. The whole set can be
 * replaced with deleteAll and then insertAll, and single entries are found by their Id column. SQL
 * errors are printed rather than thrown.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MeritValue;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * 功德提示语
 */

public class MeritValueDao {


    private DatabaseHelper helper;

    private Dao<MeritValue, Integer> dao;
    private Context context;


    public MeritValueDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(MeritValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertAll(List<MeritValue> meritValueList){
        // A null or empty list is skipped. Otherwise each row is created in its own try, so a
        // failed row does not stop the rest.
        if (meritValueList!= null && meritValueList.size()>0)
        for (MeritValue meritValue: meritValueList
             ) {
            try {
                dao.create(meritValue);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    public void deleteAll(){
        try {
            DeleteBuilder<MeritValue, Integer> deleteBuilder = dao.deleteBuilder();
            // No where clause is set, so every MeritValue row is deleted.
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public MeritValue queryById(int id){
        MeritValue meritValue = null;
        try {
            QueryBuilder<MeritValue, Integer> queryBuilder = dao.queryBuilder();
            Where<MeritValue, Integer> where = queryBuilder.where();
            where.eq("Id", id);
             // queryForFirst gives null when no row has this Id, and null is also returned if the
             // query throws.
             meritValue = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return meritValue;
    }

}
