/*
 * Stores MessageNoDisturbBean rows looked up by their GroupId column, in an ORMLite table from the
 * shared DatabaseHelper. insert adds a row, queryByGroupId reads the first match and
 * deleteByGroupId removes it. SQL errors are printed and the methods return quietly.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MessageNoDisturbBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

public class MessageNoDisturbDao {

    private DatabaseHelper helper;

    private Dao<MessageNoDisturbBean, Integer> dao;

    public MessageNoDisturbDao(Context context) {
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(MessageNoDisturbBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByGroupId(int groupId){
        try {
            QueryBuilder<MessageNoDisturbBean, Integer> queryBuilder = dao.queryBuilder();
            Where<MessageNoDisturbBean, Integer> where = queryBuilder.where();
            where.eq("GroupId",groupId);
            // Only the first row with this GroupId is fetched and deleted; if insert ran twice for
            // one group, the second row would remain.
            MessageNoDisturbBean disturbBean = queryBuilder.queryForFirst();
            if (disturbBean!= null)
                dao.delete(disturbBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
    public void insert(MessageNoDisturbBean disturbBean){
        // A null bean is ignored and the table is not touched.
        if (disturbBean!= null){
            try {
                dao.create(disturbBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    public MessageNoDisturbBean queryByGroupId(int groupId) {
        MessageNoDisturbBean messageNoDisturbBean = null;
        try {
           // Returns the first row for the group, or null when there is none or the query fails.
           messageNoDisturbBean =  dao.queryBuilder().where().eq("GroupId", groupId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messageNoDisturbBean;
    }
}
