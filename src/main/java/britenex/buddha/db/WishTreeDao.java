/*
 * Treats the WishTreeBean table as a full snapshot: replaceAll wipes it and inserts the given
 * beans, and getAll reads them back, both through an ORMLite Dao from the shared DatabaseHelper.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.WishTreeBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class WishTreeDao {

    private final Context context;

    private Dao<WishTreeBean,Integer> dao;

    public WishTreeDao(Context context) {
        this.context = context;
        DatabaseHelper helper=DatabaseHelper.getInstance(context);
        try {
            dao=helper.getDao(WishTreeBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void replaceAll(List<WishTreeBean> listTemp) {
        try {
            // A null or empty list leaves the table untouched rather than clearing it; if a create
            // throws, only the beans before it remain.
            if (listTemp!=null && listTemp.size()>0){
                DeleteBuilder<WishTreeBean, Integer> deleteBuilder=dao.deleteBuilder();
                // A DeleteBuilder with no where clause removes every row.
                deleteBuilder.delete();

                for (WishTreeBean wishBeanTemp : listTemp){
                    dao.create(wishBeanTemp);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<WishTreeBean> getAll() {
        try {
            List<WishTreeBean> list=dao.queryBuilder().query();
            return list;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null when the query throws.
        return null;
    }
}
