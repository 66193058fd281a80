/*
 * Stores WishBean rows through an ORMLite Dao from the DatabaseHelper singleton. save treats the
 * last row in the table as the current wish: the new bean takes over that row's id, and the
 * previous contents are created again as a new row with id 0. insertAll, deleteAll and getAll
 * handle bulk load, wipe and read.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.WishBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class WishBeanDao {

    private final Context context;

    private Dao<WishBean,Integer> dao;

    public WishBeanDao(Context context) {
        this.context = context;
        DatabaseHelper helper=DatabaseHelper.getInstance(context);
        try {
            dao=helper.getDao(WishBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * save cur
     */
    public void save(WishBean wishBean){
        // A null bean is ignored.
        if (wishBean==null) return;

        try {
            List<WishBean> list=dao.queryBuilder().query();
            if (list==null){
                dao.create(wishBean);
            }else if (list.size()==0){
                dao.create(wishBean);
            } else{
                // For example, with rows 1 to 3, the incoming bean gets id 3 and overwrites row 3.
                // The old row 3 object then has its id reset to 0 and is created again as a new
                // row.
                WishBean curW=list.get(list.size()-1);
                wishBean.setId(curW.getId());
                dao.update(wishBean);
                curW.setId(0);
                dao.create(curW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertAll(List<WishBean> list) {
        if (list!=null && list.size()>0){
            for (WishBean wishBean : list){
                try {
                    dao.create(wishBean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void deleteAll() {
        try {
            List<WishBean> list=dao.queryBuilder().query();
            if (list!=null&&list.size()>0){
                dao.delete(list);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * get all
     */
    public List<WishBean> getAll() {
        try {
            return dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Reached only when the query throws, so null means failure, while an empty table gives an
        // empty list.
        return null;
    }
}
