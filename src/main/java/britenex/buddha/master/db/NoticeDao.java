/*
 * Keeps NoticeBean rows grouped by GroupId, using the ORMLite Dao that BaseDao's getDao supplies.
 * Each method catches and prints its own errors.
 */
package britenex.buddha.master.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.master.bean.NoticeBean;

import java.sql.SQLException;
import java.util.List;

public class NoticeDao extends BaseDao<NoticeBean> {
    public NoticeDao(Context context) {
        super(context, NoticeBean.class);
    }

    private static final String TAG = "NoticeDao";


    /**
     * Reads the whole table and compares GroupId in Java, not in SQL, deleting matching rows one
     * at a time.
     */
    public void deleteByGroupId(int groupId){
        try {
            List<NoticeBean> list = getDao().queryForAll();
            for (NoticeBean bean :
                    list) {
                if (groupId == bean.getGroupId()) {
                    getDao().delete(bean);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates rows one by one and stops at the first error. Null or empty input is ignored.
     */
    public void addAll(List<NoticeBean> list) {
        if (list == null || list.size() == 0) return;
        try {
            for (NoticeBean bean :
                    list) {
                getDao().create(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters in SQL with GroupId equal to the argument, and returns null on error.
     */
    public List<NoticeBean> getByGroupId(int groupId) {
        List<NoticeBean> list = null;
        try {
            list = getDao().queryBuilder().where().eq("GroupId",groupId).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
