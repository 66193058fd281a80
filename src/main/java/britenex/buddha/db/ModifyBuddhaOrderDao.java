/*
 * Stores ModifyBuddhaOrder rows in an ORMLite table from the shared DatabaseHelper. Rows are added
 * with insert and listed with queryAll, and deleteByTime removes them one at a time, matched on
 * the time column. SQL errors are printed, not thrown.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.ModifyBuddhaOrder;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ModifyBuddhaOrderDao {
    private DatabaseHelper helper;

    private Dao<ModifyBuddhaOrder, Integer> dao;

    public ModifyBuddhaOrderDao(Context context) {
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(ModifyBuddhaOrder.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(ModifyBuddhaOrder buddhaOrder){
        try {
            dao.create(buddhaOrder);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByTime(long time){
        try {
            QueryBuilder<ModifyBuddhaOrder, Integer> queryBuilder = dao.queryBuilder();
            Where<ModifyBuddhaOrder, Integer> where = queryBuilder.where();
            where.eq("time",time);
            // Only the first row whose time equals the argument is removed; other rows with the
            // same time stay.
            ModifyBuddhaOrder order = queryBuilder.queryForFirst();
            if (order!= null)
                dao.delete(order);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public List<ModifyBuddhaOrder> queryAll(){
        List<ModifyBuddhaOrder> orderList = null;
        try {
            // A query builder with no where clause returns every row; if it throws, null is
            // returned instead of a list.
            orderList = dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return orderList;
    }
}
