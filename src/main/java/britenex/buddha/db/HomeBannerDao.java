/*
 * Keeps the cached list of home banners, replacing the whole table whenever a new non-empty list
 * arrives.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.HomeBanner;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class HomeBannerDao {
    private DatabaseHelper databaseHelper;

    private Dao<HomeBanner, Integer> dao;

    public HomeBannerDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(HomeBanner.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void replaceAll(List<HomeBanner> homeBanners) {
        // A null or empty list leaves the table untouched. Otherwise the table is cleared first
        // and each banner is inserted separately, so a failed create loses only that banner.
        if (null != homeBanners && homeBanners.size() > 0) {
            //先删除整张表
            deleteAll();
            for (HomeBanner dbean : homeBanners) {
                try {
                    dao.create(dbean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void deleteAll() {
        try {
            // A delete builder with no where clause removes every row.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<HomeBanner> queryAll() {
        try {
            // Returns null only when the query fails.
            return dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
