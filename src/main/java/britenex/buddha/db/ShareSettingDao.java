/*
 * Reads and writes ShareSettingBean rows in tab_share through an ORMLite dao taken from the shared
 * DatabaseHelper in the constructor. saveAll upserts by the bean's Id, copying the stored _id so
 * update targets the existing row. There are two ways to empty the table: a single raw SQL delete,
 * or a query followed by deleting each row.
 */
package britenex.buddha.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class ShareSettingDao {
    private Context context;
    private Dao<ShareSettingBean, Integer> dao;
    private DatabaseHelper dbHelper;

    public ShareSettingDao(Context context) {
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(ShareSettingBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void saveAll(List<ShareSettingBean> shareSettings) {
        if (shareSettings == null || shareSettings.size() == 0) return;
        for (ShareSettingBean bean : shareSettings) {
            // If Id 7 is already stored with _id 3, the incoming bean gets _id 3 and is updated;
            // otherwise it is inserted. A failure on one bean is printed, and the loop goes on to
            // the next.
            ShareSettingBean shareSetting = getById(bean.getId());
            if (shareSetting != null) {
                bean._id = shareSetting._id;
                try {
                    dao.update(bean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    dao.create(bean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public void deleteAllRaw() {
        try {
            // Issues the raw delete through executeRaw.
            dao.executeRaw("delete from tab_share");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports true when the table is already empty. It returns false if any query or delete
     * throws, and rows deleted before that point stay deleted.
     */
    public boolean deleteAll() {
        List<ShareSettingBean> allSong;
        try {
            allSong = dao.queryBuilder().query();
            if (allSong != null && allSong.size() > 0) {
                for (ShareSettingBean song : allSong) {
                    dao.delete(song);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<ShareSettingBean> getAll() {
        List<ShareSettingBean> data = null;
        try {
            data = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if the query fails.
        return data;
    }

    public ShareSettingBean getById(int id) {
        ShareSettingBean data = null;
        try {
            // Returns the first row whose Id column equals id, or null when there is none or the
            // query fails.
            data = dao.queryBuilder().where().eq("Id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }
}
