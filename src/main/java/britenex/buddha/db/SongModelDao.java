/*
 * Holds the full set of SongModel rows as a snapshot. saveAll replaces the whole table with the
 * given list, and getAll reads it back in no set order. The dao comes from the shared
 * DatabaseHelper.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.SongModel;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class SongModelDao {
    private Dao<SongModel, Integer> dao;
    private DatabaseHelper dbHelper;
    private Context context;

    public SongModelDao(Context context) {
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(SongModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<SongModel> songList) {
        // A null or empty list leaves the current rows untouched, so the table is cleared only
        // when there is something to replace it with.
        if (songList != null && songList.size() > 0) {
            deleteAll();
            for (SongModel song : songList) {
                // Each create is caught on its own, so a failing row is skipped and the rest are
                // still saved.
                try {
                    dao.create(song);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void deleteAll() {
        try {
            // A delete with no where clause removes every row.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<SongModel> getAll() {
        try {
            return dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns null when the query fails.
        return null;
    }
}
