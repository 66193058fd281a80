/*
 * Stores ReleaseNoteBean rows grouped by a type column on top of BaseDao. insertAll stamps each
 * bean with the given type before creating it, queryByType reads one group back, and deleteByType
 * clears one group.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.ReleaseNoteBean;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class ReleaseNoteDao extends BaseDao<ReleaseNoteBean> {

    public ReleaseNoteDao(Context context) {
        super(context, ReleaseNoteBean.class);
    }

    public void deleteByType(int type) {
        try {
            DeleteBuilder<ReleaseNoteBean, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("type", type);
             deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void insertAll(List<ReleaseNoteBean> beanList, int type) {

        // A null or empty list returns at once. Otherwise the first failure stops the loop, and
        // the rows created before it stay.
        if (beanList == null || beanList.size() == 0)
            return;

        try {
            for (ReleaseNoteBean bean :
                    beanList) {
                bean.setType(type);
                getDao().create(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ReleaseNoteBean> queryByType(int type){

        List<ReleaseNoteBean> data = null;
        try {
            // Returns null, not an empty list, when the query throws.
            data = getDao().queryBuilder().where().eq("type", type).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Passes whatever class it is given straight to BaseDao instead of ReleaseNoteBean.
     */
    public ReleaseNoteDao(Context context, Class clazz) {
        super(context, clazz);
    }
}
