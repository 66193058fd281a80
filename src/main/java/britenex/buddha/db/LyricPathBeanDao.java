/*
 * Records lyric path entries keyed by the music_id column, with insert, delete and lookup by that
 * id through the DatabaseHelper's ORMLite Dao.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.LyricPathBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

public class LyricPathBeanDao {

    private Dao<LyricPathBean, Integer> dao;

    private DatabaseHelper databaseHelper;

    private Context context;

    public LyricPathBeanDao(Context context) {
        this.context = context;
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(LyricPathBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void insert(LyricPathBean lyricPathBean) {
        // A null bean is ignored, and a failing create is caught with no further action.
        if (null != lyricPathBean) {
            try {
                dao.create(lyricPathBean);
            } catch (SQLException e) {

            }
        }
    }


    public void deleteByMusicId(int musicId) {
        DeleteBuilder<LyricPathBean, Integer> deleteBuilder = dao.deleteBuilder();
        try {
            // Deletes every row with this music_id, not just the first.
            deleteBuilder.where().eq("music_id", musicId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询
     *
     * @return
     */
    public LyricPathBean queryByMusicId(int id) {
        try {
            // Returns the first row for the id, or null when none matches or the query fails.
            return dao.queryBuilder().where().eq("music_id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;

    }

}
