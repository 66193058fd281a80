/*
 * Keeps MusicPlayer tracks, looked up by their Url column, on top of BaseDao, which supplies
 * getDao and loadAll. The LastPlayTime column drives play order. saveOrUpdateByUrl stamps it with
 * the current time, queryNext and queryPrevious step through rows by it, getPlayHistory lists rows
 * where it is above zero, and clearPlayHistory sets it to zero. Exceptions go to
 * ExCatch.catchUpLoad, after which the query methods fall back to null, false or an empty list.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.exception.ExCatch;

import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerDao extends BaseDao<MusicPlayer> {
    public MusicPlayerDao(Context context) {
        super(context, MusicPlayer.class);
    }


    /**
     * 如果不存在则插入，存在则不插入
     */
    public void addIfAbsent(String url, MusicPlayer data) {
        try {
            // The check uses the url argument, not data.getUrl(); data is created only when no row
            // has that Url.
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", url).query();
            if (list != null && list.size() == 0) {
                getDao().create(data);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 根据url保存或者更新
     */
    public void saveOrUpdateByUrl(String url, MusicPlayer data) {
        try {
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", url).query();

            // With exactly one stored row for the url, its words URL, title, TotalDown, singer and
            // play time are overwritten in place, and its id and other columns are kept.
            if (list != null && list.size() == 1) {
                list.get(0).setSongWordsUrl(data.getSongWordsUrl());
                list.get(0).setTitle(data.getTitle());
                list.get(0).setTotalDown(data.getTotalDown());
                list.get(0).setSinger(data.getSinger());
                list.get(0).setLastPlayTime(System.currentTimeMillis());
                getDao().update(list.get(0));
            } else {
                // With no match, or with two or more rows, the incoming object gets the current
                // time and goes to createOrUpdate, which inserts it unless its id already exists.
                data.setLastPlayTime(System.currentTimeMillis());
                getDao().createOrUpdate(data);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 根据id删除
     */
    public void deleteById(int id) {
        try {
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Id", id).query();
            if (list == null || list.size() == 0)
                return;
            getDao().delete(list);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 根据url删除
     */
    public void deleteByUrl(String url) {
        try {
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", url).query();
            if (list == null || list.size() == 0)
                return;
            // Only the first row with this Url is deleted; any duplicates stay.
            getDao().delete(list.get(0));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 根据Url查询是否存在
     */
    public boolean isExist(MusicPlayer data) {
        try {
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", data.getUrl()).query();
            if (list == null || list.size() == 0)
                return false;
            return true;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * 根据url查询
     */
    public MusicPlayer queryByUrl(String url) {
        try {
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", url).query();
            if (list == null || list.size() == 0)
                return null;

            return list.get(0);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        return null;
    }

    /**
     * 查询下一首
     */
    public MusicPlayer queryNext(String url) {
        try {
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", url).query();
            if (list == null || list.size() == 0)
                return null;

            // This track's play time is the pivot. With stored times 100, 200 and 300 and this
            // track at 200, queryNext gives the row at 300 and queryPrevious gives the row at 100.
            long time = list.get(0).getLastPlayTime();

            // Returns the row played soonest after the current track, sorted by LastPlayTime.
            list = getDao().queryBuilder().orderBy("LastPlayTime", true).where().gt("LastPlayTime", time).query();

            if (list == null || list.size() == 0)
                return null;
            return list.get(0);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        return null;
    }

    /**
     * 查询上一首
     */
    public MusicPlayer queryPrevious(String url) {
        try {
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", url).query();
            if (list == null || list.size() == 0)
                return null;

            // If this time is 0, as after clearPlayHistory, only rows with a negative LastPlayTime
            // could qualify.
            long time = list.get(0).getLastPlayTime();

            // Takes the last row played earlier, sorted by LastPlayTime, so it is the closest one in time.
            list = getDao().queryBuilder().orderBy("LastPlayTime", true).where().lt("LastPlayTime", time).query();
            if (list == null || list.size() == 0)
                return null;

            return list.get(list.size() - 1);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        return null;
    }

    /**
     * 查询最后一首
     */
    public MusicPlayer queryLast() {
        try {
            List<MusicPlayer> list = loadAll();
            if (list == null || list.size() == 0)
                return null;

            // Which row is last depends on the order in which BaseDao.loadAll returns rows; no
            // sort by LastPlayTime is applied.
            return list.get(list.size() - 1);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        return null;
    }

    /**
     * 查询第一首
     */
    public MusicPlayer queryFirst() {
        try {
            List<MusicPlayer> list = loadAll();
            if (list == null || list.size() == 0)
                return null;

            return list.get(0);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        return null;
    }

    /**
     * The played sounds, the oldest first (the recently played page turns them round).
     */
    public List<MusicPlayer> getPlayHistory() {
        try {
            // Rows with LastPlayTime 0, such as those reset by clearPlayHistory, are left out, so
            // a cleared history reads as empty.
            return getDao().queryBuilder().orderBy("LastPlayTime", true).where().gt("LastPlayTime", 0).query();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // Reached only after an exception, so callers get an empty list rather than null.
        return new ArrayList<>();
    }

    /**
     * Forgets the play times; the rows (and their downloads) stay.
     */
    public void clearPlayHistory() {
        try {
            UpdateBuilder<MusicPlayer, Integer> builder = getDao().updateBuilder();
            // The update builder has no where clause, so LastPlayTime is set to 0 on every row in
            // one statement.
            builder.updateColumnValue("LastPlayTime", 0L);
            builder.update();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
