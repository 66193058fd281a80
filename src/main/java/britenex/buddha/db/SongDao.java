/*
 * Manages stored Song rows for background music through an ORMLite dao from the shared
 * DatabaseHelper. Rows are keyed by a generated id and are also found by music_id and netUrl. The
 * boolean columns isDownFinish and isStartorStopDownload hold download state. Membership in named
 * player lists is kept as a concatenated playerList string, filled by appendPlayerList and matched
 * with LIKE. The nested NotesDao keeps GongXiuMedia.NotesBean rows grouped by a type column.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.entity.GongXiuMedia;
import britenex.buddha.entity.Song;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 修功 - 播放配乐
 */
public class SongDao {
    private Dao<Song, Integer> dao;
    private DatabaseHelper dbHelper;
    private Context context;

    public SongDao(Context context) {
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(Song.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int insert(Song song) {
        // Returns the row count from create, or -1 when create throws an SQLException.
        int success = -1;
        try {
            success = dao.create(song);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return success;
    }

    public void saveOrUpdate(Song song) {
        // Checks for music_id and then queries again to get the stored row. Copying its id onto
        // song makes update overwrite that row instead of inserting a duplicate.
        if (existsMusicId(song.getMusic_id())) {
            try {
                Song query = dao.queryBuilder().where().eq("music_id", song.getMusic_id()).queryForFirst();
                song.setId(query.getId());
                dao.update(song);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            try {
                dao.create(song);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteByMusicId(int musicId) {
        try {
            // Removes every row with this music_id, one deleteById call per row.
            List<Song> songs = dao.queryBuilder().where().eq("music_id", musicId).query();
            if (songs != null) {
                for (Song song : songs) {
                    dao.deleteById(song.getId());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteSong(Song song) {
        try {
            // Only the id of song is used to pick the row.
            dao.deleteById(song.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean containsSong(Song song, List<Song> list) {
        boolean isContainer = false;
        // Matching is by id alone. A null or empty list gives false.
        if (list != null && list.size() > 0) {
            for (Song song0 : list) {
                if (song.getId() == song0.getId()) {
                    isContainer = true;
                    break;
                }
            }
        }
        return isContainer;
    }

    /**
     * 判断是否有下载完成的数据
     */
    public boolean hasFinishedDownload() {
        // True if at least one row has isDownFinish set. A query failure also gives false.
        boolean hasFinished = false;
        try {
            Song song = dao.queryBuilder().where().eq("isDownFinish", true).queryForFirst();
            if (song != null) hasFinished = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return hasFinished;
    }

    /**
     * 是否存在该Music Id
     */
    public boolean existsMusicId(int MusicId) {
        // Returns false both when no row has this music_id and when the query throws.
        boolean isExist = false;
        try {
            Song song = dao.queryBuilder().where().eq("music_id", MusicId).queryForFirst();
            if (song != null) isExist = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 判断是否存在该网络地址的下载数据
     */
    public boolean existsNetUrl(String netUrl) {
        try {
            List<Song> songList = dao.queryBuilder().where().eq("netUrl", netUrl).query();
            if (songList != null && songList.size() > 0) return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查找指定的Song
     */
    public Song findByMusicIdAndUrl (int musicId, String netUrl) {
        try {
            // Both music_id and netUrl must match. Returns null otherwise or on error.
            Song song = dao.queryBuilder().where().eq("music_id", musicId).and().eq("netUrl", netUrl).queryForFirst();
            if (song != null) return song;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Song> getDownloadingSongs(){
        try{
            // Selects rows whose isStartorStopDownload is true, with no ordering. Returns null on
            // error.
            return dao.queryBuilder().where().eq("isStartorStopDownload", true).query();
        }catch(SQLException e){
            e.printStackTrace();
        }
        return null;
    }

    public List<Song> getFinishedSongs(){
        try{
            // Same query as getDownloadedSongs; rows come back in no set order.
            return dao.queryBuilder().where().eq("isDownFinish", true).query();
        }catch(SQLException e){
            e.printStackTrace();
        }
        return null;
    }

    public Song findByMusicId(Integer id) {
        try {
            return dao.queryBuilder().where().eq("music_id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<Song> getSongsByPlayerList(String mPlayerList) {
        try {
            // This is a substring match. A song whose playerList is "AB" is returned both for "A"
            // and for "B".
            return dao.queryBuilder().where().like("playerList", "%" + mPlayerList + "%").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取已下载好的数据
     */
    public List<Song> getDownloadedSongs() {
        try {
            return dao.queryBuilder().where().eq("isDownFinish", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Song> getSongsNotInPlayerList(String mPlayerList) {
        try {
            // Starts from all finished songs in id order and removes those in the named list,
            // matching by id through containsSong.
            List<Song> inList = dao.queryBuilder().where().like("playerList", "%" + mPlayerList + "%").query();
            List<Song> all = getFinishedSongsSorted();
            if (all != null && all.size() > 0) {
                for (int i = 0; i < all.size(); i++) {
                    Song song0 = all.get(i);
                    if (containsSong(song0, inList)) {
                        // After a removal, the next element shifts into index i, so i is stepped
                        // back to avoid skipping it. With ids 1, 2, 3 and 2 in the list, 2 is
                        // removed at i = 1 and the next pass checks 3 at i = 1.
                        all.remove(song0);
                        i--;
                    }
                }
            }
            return all;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取类型为 type的 Song
     */
    public List<Song> getSongsByType(int type) {
        try {
            return dao.queryBuilder().where().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取下载完成的配乐，用自然顺序排列
     */
    public List<Song> getFinishedSongsSorted() {
        try {
            // Returns finished downloads in ascending id order, or null on error.
            return dao.queryBuilder().orderBy("id", true).where().eq("isDownFinish", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取以下载的音乐通过类型
     */
    public List<Song> getFinishedSongsByType(int type) {
        try {
            // Returns finished downloads of one type, ordered by ascending music_id.
            return dao.queryBuilder().orderBy("music_id", true).where().eq("isDownFinish", true).and().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void update(Song Hand) {
        try {
            dao.update(Hand);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void appendPlayerList(String listName, List<Song> songList) {
        // Only songs with isChecked true are changed. Each one is updated on its own, so a failed
        // update is printed and the loop continues.
        if (songList == null || songList.size() == 0) return;
        for (Song song : songList) {
            if (song.isChecked()) {
                String playerList = song.getPlayerList();
                if (TextUtils.isEmpty(playerList)) {
                    playerList = listName;
                } else {
                    // Names are appended with no separator: "A" plus "B" gives "AB". The contains
                    // check is also a substring test.
                    if (!playerList.contains(listName)) playerList += listName;
                }
                song.setPlayerList(playerList);
                try {
                    dao.update(song);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void refreshFromExisting(Song song) {
        try {
            // Requires a stored row with the same music_id. From that row it copies the id, artist
            // and lyricPath, keeps every other field from song, and writes the result over the
            // row.
            Song existSong = dao.queryBuilder().where().eq("music_id", song.getMusic_id()).queryForFirst();
            song.setId(existSong.getId());
            song.setArtist(existSong.getArtist());
            song.setLyricPath(existSong.getLyricPath());
            dao.update(song);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateDuration(int MusicId, int durationTime) {
        try {
            // Requires a row with this music_id. Only durationTime changes before the row is
            // written back.
            Song song = dao.queryBuilder().where().eq("music_id", MusicId).queryForFirst();
            song.setDurationTime(durationTime);
            dao.update(song);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores NotesBean rows grouped by an int type, using the shared DatabaseHelper like the outer
     * class. Replacing one group means calling deleteByType and then saveAllWithType with the same
     * type.
     */
    public static class NotesDao {
        private static final String TAG = "NotesDao";
        private Dao<GongXiuMedia.NotesBean, Integer> dao;
        private DatabaseHelper dbHelper;

        public NotesDao(Context context) {
            try {
                dbHelper = DatabaseHelper.getInstance(context);
                dao = dbHelper.getDao(GongXiuMedia.NotesBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void deleteByType(int type) {
            try {
                DeleteBuilder<GongXiuMedia.NotesBean, Integer> deleteBuilder = dao.deleteBuilder();
                deleteBuilder.where().eq("type", type);
                // Issues a single DELETE covering every row of this type.
                deleteBuilder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }


        public void saveAllWithType(List<GongXiuMedia.NotesBean> songs, int type) {
            if (songs == null || songs.size() == 0) return;
            try {
                for (GongXiuMedia.NotesBean song : songs) {
                    // Sets type on each caller object before inserting it. The try wraps the whole
                    // loop, so a failure stops the items that remain.
                    song.setType(type);
                    dao.create(song);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public List<GongXiuMedia.NotesBean> getByType(int type) {
            List<GongXiuMedia.NotesBean> sates = null;
            try {
                sates = dao.queryBuilder().where().eq("type", type).query();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null if the query fails.
            return sates;
        }
    }
}
