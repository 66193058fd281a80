/*
 * Stores MeritBean rows keyed by a type column in an ORMLite table from the shared DatabaseHelper.
 * insertAll works through insert, and deleteByType works through queryByType, so the bulk methods
 * inherit the error handling of the single-row calls.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MeritBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 功德糖果Dao
 */
public class MeritBeanDao {

    private DatabaseHelper helper;

    private Dao<MeritBean, Integer> dao;

    public MeritBeanDao(Context context) {

        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(MeritBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     *  插入糖果
     */
    public void insert(MeritBean bean){

        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入多个糖果
     */
    public void insertAll(List<MeritBean> beanList){
        if (beanList==null)
            return;
        for (MeritBean bean:beanList) {
            // Each row uses insert, which catches its own SQLException, so one failed row does not
            // stop the rest.
            insert(bean);
        }
    }


    /**
     *  清除功德糖果
     */
    public void deleteByType(int type){

        List<MeritBean> beanList = queryByType(type);
        // queryByType returns null when its query fails, and then nothing is deleted; a failed
        // delete of one row is printed and the loop goes on.
        if (beanList!= null){
            for (MeritBean bean:beanList) {
                try {
                    dao.delete(bean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns null, not an empty list, when the query throws, so callers must check for it.
     */
    public List<MeritBean> queryByType(int type) {

        List<MeritBean> beanList = null;
        try {
            beanList = dao.queryBuilder().where().eq("type", type).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return beanList;
    }
}
