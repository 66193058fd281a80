/*
 * Stores StudyBannerBean rows through the dao that BaseDao supplies. Banners are written with
 * createOrUpdate and removed either by type or by the Id column.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.StudyBannerBean;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class StudyBannerDao extends BaseDao<StudyBannerBean>{

    private static final String TAG = "StudyBannerDao";

    public StudyBannerDao(Context c) {
        super(c, StudyBannerBean.class);
    }

    public void saveOrUpdateAll(List<StudyBannerBean> beans) {
        if(beans == null || beans.size() == 0)
            return;
        try {
            for (StudyBannerBean b : beans) {
                // createOrUpdate matches on the id field declared in StudyBannerBean. The try
                // wraps the loop, so the first SQLException skips the beans that remain.
                getDao().createOrUpdate(b);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByType(int type) {
        try {
            DeleteBuilder<StudyBannerBean, Integer> deleteBuilder = getDao().deleteBuilder();
            // Issues one DELETE for every row of this type.
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteById(int id) {
        try {
            DeleteBuilder<StudyBannerBean, Integer> deleteBuilder = getDao().deleteBuilder();
            // Filters on the column named Id, which is not necessarily the id createOrUpdate
            // matches on.
            deleteBuilder.where().eq("Id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<StudyBannerBean> getById(int id) {
        List<StudyBannerBean> list = null;
        try {
            // Returns a list because the code places no uniqueness rule on Id. Returns null on
            // error.
            list = getDao().queryBuilder().where().eq("Id", id).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
