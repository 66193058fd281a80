/*
 * Keeps one stored string per type as SongStr rows, through an ORMLite dao from the shared
 * DatabaseHelper. save replaces whatever rows exist for the type, and getByType reads the first
 * row for a type.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.SongStr;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class SongJsonDb {
    private Dao<SongStr, Integer> dao;
    private DatabaseHelper dbHelper;
    private Context context;

    public SongJsonDb(Context context) {
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(SongStr.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(int type, String songStr, String folder) {
        try {
            // Deletes every row of this type before creating the new one, so at most one remains
            // after a save. If the create fails, that type is left with no row.
            List<SongStr> record = dao.queryBuilder().where().eq("type", type).query();
            dao.delete(record);
            SongStr songStrBean = new SongStr(songStr, type, folder);
            dao.create(songStrBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public SongStr getByType(int type) {
        try {
            // Returns null when there is no row or the query fails.
            return dao.queryBuilder().where().eq("type", type).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
