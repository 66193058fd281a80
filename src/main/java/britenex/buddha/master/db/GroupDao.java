/*
 * Stores and reads GroupBean rows through an ORMLite Dao that the constructor takes from the
 * shared DatabaseHelper. Each method catches and prints its own errors. As a result, callers do
 * not learn that a delete or insert failed, and a failed query returns null.
 */
package britenex.buddha.master.db;

import android.content.Context;

import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.master.bean.GroupBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class GroupDao {
    private static final String TAG = "GroupDao";
    private DatabaseHelper databaseHelper;
    private Dao<GroupBean, Integer> dao;

    public GroupDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(GroupBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads every row and deletes them one at a time, one statement per row.
     */
    public void deleteAll(){
        try {
            List<GroupBean> list = dao.queryForAll();
            for (GroupBean bean :
                    list) {
                dao.delete(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Issues a single DELETE limited to rows whose GroupClassId column equals the argument.
     */
    public void deleteByGroupClassId(int groupClassId){
        try {
            DeleteBuilder<GroupBean, Integer> deleteBuilder = dao.deleteBuilder();
            Where<GroupBean, Integer> where = deleteBuilder.where();
            where.eq("GroupClassId", groupClassId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Null or empty input does nothing. Rows are created one by one, and the first failure ends
     * the loop, so rows before it stay saved and rows after it are skipped.
     */
    public void insertAll(List<GroupBean> list) {
        if (list == null || list.size() == 0) return;
        try {
            for (GroupBean bean :
                    list) {
                dao.create(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the query fails.
     */
    public List<GroupBean> getAll() {
        List<GroupBean> list = null;
        try {
            list = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    public List<GroupBean> getByGroupClassId(int groupClassId) {
        List<GroupBean> list = null;
        try {
            list = dao.queryForEq("GroupClassId",groupClassId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
