/*
 * Stores ThreadInfo rows grouped by a downLoadInfoId column, through an ORMLite Dao from the
 * shared DatabaseHelper. insert writes a row and then reads it back by downLoadInfoId and
 * startPosition to learn its generated id. The other methods delete, list or update the rows of
 * one downLoadInfoId. SQL errors are printed and swallowed.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.ThreadInfo;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class ThreadInfoDao {

    private Context context;

    private DatabaseHelper databaseHelper;

    private Dao<ThreadInfo, Integer> dao;

    public ThreadInfoDao(Context context) {
        this.context = context;
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(ThreadInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int insert(ThreadInfo threadInfo){
        int id=0;
        try {
            dao.create(threadInfo);
            // The id comes from the first row matching both downLoadInfoId and startPosition, so
            // that pair is expected to pick out the row just created.
            ThreadInfo threadInfo1=dao.queryBuilder().where().eq("downLoadInfoId",threadInfo.getDownLoadInfoId()).and().eq("startPosition",threadInfo.getStartPosition()).queryForFirst();
            id=threadInfo1.getId();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Stays 0 when create or the lookup throws SQLException, so callers can tell a failed
        // insert by a returned 0.
        return id;
    }

    public void deleteById(int id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByDownLoadInfoId(int downLoadInfoId) {
        try {
            // Rows are deleted one at a time by their id; when nothing matches, the loop does not
            // run.
            List<ThreadInfo> list=dao.queryBuilder().where().eq("downLoadInfoId",downLoadInfoId).query();
            if (list!=null&&list.size()>0){
                for (ThreadInfo threadInfo:list){
                    dao.deleteById(threadInfo.getId());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ThreadInfo> getByDownLoadInfoId(int downLoadInfoId) {
        // Stays null if the query throws, so callers get null rather than an empty list on
        // failure.
        List<ThreadInfo> list=null;
        try {
            list=dao.queryBuilder().where().eq("downLoadInfoId",downLoadInfoId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void updateAll(List<ThreadInfo> list) {
        // Each update has its own try, so one failing row does not stop the rest; a null list
        // throws NullPointerException.
        for (ThreadInfo threadInfo:list){
            try {
                dao.update(threadInfo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
