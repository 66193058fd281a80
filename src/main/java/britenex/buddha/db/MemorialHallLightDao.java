/*
 * Keeps MemorialHallLightBean rows per hall in an ORMLite table from the shared DatabaseHelper.
 * insertAll appends rows, and queryByHallId reads back a capped slice for one hall, highest Id
 * first. SQL errors are printed, not thrown.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MemorialHallLightBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MemorialHallLightDao {


    private DatabaseHelper helper;

    private Dao<MemorialHallLightBean, Integer> dao;

    public MemorialHallLightDao(Context context) {
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(MemorialHallLightBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过HallId按Id倒序查询30条记录
     */
    public List<MemorialHallLightBean> queryByHallId(int hallId) {
        List<MemorialHallLightBean> beanList = new ArrayList<>();
        try {
            // Sorting by Id in descending order before the limit keeps the 30 matching rows with
            // the highest Id; with 45 matching rows, the 15 lowest ids are left out.
            beanList.addAll(dao.queryBuilder().limit(30l).orderBy("Id", false).where().eq("HallId", hallId).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return beanList;
    }

    public void insertAll(List<MemorialHallLightBean> beanList) {


        try {
            if (beanList.size() > 0) {
                for (MemorialHallLightBean memorialHallLightBean : beanList) {
                    // The first SQLException ends the loop, and the rows already created stay.
                    dao.create(memorialHallLightBean);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
