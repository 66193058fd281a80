/*
 * Handles WestwardRemindBean rows: it inherits the general operations from BaseDao and adds a
 * lookup by the GroupId column, through an ORMLite Dao fetched from the shared DatabaseHelper.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.WestwardRemindBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WestwardRemindDao extends BaseDao<WestwardRemindBean> {

    private DatabaseHelper databaseHelper;
    private Dao<WestwardRemindBean,Integer> dao;
    private Context context;


    public WestwardRemindDao(Context context) {
        super(context, WestwardRemindBean.class);

        try {
            databaseHelper=DatabaseHelper.getInstance(context);
            dao=databaseHelper.getDao(WestwardRemindBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群提醒
     */
    public List<WestwardRemindBean> getByGroupId(int groupId) {
        // Starts empty, so a failed query returns an empty list instead of null.
        List<WestwardRemindBean> list=new ArrayList<>();
        try {
            list=dao.queryBuilder().where().eq("GroupId",groupId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
