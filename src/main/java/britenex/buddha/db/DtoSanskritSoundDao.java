/*
 * Keeps local records of chant audio keyed by URL, with flags for download completion,
 * meditation-room use and morning and evening class use. Nearly every method first queries rows
 * whose Url column equals the given string and then acts on the first match only, so the methods
 * assume at most one row per URL. insertIfAbsent creates a row only when none has that URL.
 * Exceptions do not escape: they go to ExCatch.catchUpLoad, and the method returns its fallback of
 * nothing, false or null.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;

import java.util.List;

public class DtoSanskritSoundDao extends BaseDao<DtoSanskritSound> {

    public DtoSanskritSoundDao(Context context) {
        super(context, DtoSanskritSound.class);
    }

    /**
     * 更新是否是禅修室使用佛音
     *
     * @param url
     * @param buddhaMachine boolean
     */
    public void updateBuddhaMachine(String url, boolean buddhaMachine) {
        try {
            // Reads the first row for the URL, sets its BuddhaMachine flag and writes the whole
            // entity back; when no row matches, nothing is written and no row is created.
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("Url", url).query();
            if (dtoSanskritSounds != null && dtoSanskritSounds.size() != 0) {
                DtoSanskritSound sound = dtoSanskritSounds.get(0);
                sound.setBuddhaMachine(buddhaMachine);
                getDao().update(sound);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 添加佛音
     *
     * @param url
     * @param dtoSanskritSound dtoSanskritSound
     */
    public void insertIfAbsent(String url, DtoSanskritSound dtoSanskritSound) {
        try {
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("Url", url).query();
            // Creates only when the query returns an empty list. The url argument, not the
            // entity's own field, is what gets checked, so the two must agree for duplicates to be
            // caught.
            if (dtoSanskritSounds != null && dtoSanskritSounds.size() == 0) {
                getDao().create(dtoSanskritSound);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 删除佛音
     *
     * @param url
     */
    public void deleteByUrl(String url) {
        try {
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("Url", url).query();
            if (dtoSanskritSounds != null && dtoSanskritSounds.size() != 0) {
                // Deletes just the first matching row; any further rows with the same URL remain.
                getDao().delete(dtoSanskritSounds.get(0));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 查佛音是否下载完
     *
     * @param url
     * @return boolean
     */
    public boolean isSoundDownloadComplete(String url) {
        try {
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("Url", url).query();
            if (dtoSanskritSounds != null && dtoSanskritSounds.size() != 0) {
                // Returns false both when no row exists and when the query fails, so callers
                // cannot tell a missing sound from an unfinished download.
                return dtoSanskritSounds.get(0).isDownloadComplete();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * 根据url地址查询是否已经存在
     *
     * @return boolean
     */
    public boolean existsByUrl(String url) {
        try {
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("Url", url).query();
            // True as soon as at least one row has this URL.
            if (dtoSanskritSounds != null && dtoSanskritSounds.size() != 0) {
                return true;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * 更新早晚课
     *
     * @param url
     * @param morningEveningClasses boolean
     */
    public void updateMorningEveningClasses(String url, boolean morningEveningClasses) {
        try {
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("Url", url).query();
            // Same read-modify-write as updateBuddhaMachine, here on the MorningEveningClasses
            // flag; no row means no change.
            if (dtoSanskritSounds != null && dtoSanskritSounds.size() != 0) {
                DtoSanskritSound sound = dtoSanskritSounds.get(0);
                sound.setMorningEveningClasses(morningEveningClasses);
                getDao().update(sound);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 查询禅修室的佛音
     *
     * @param buddhaMachine boolean
     * @return List<DtoSanskritSound>
     */
    public List<DtoSanskritSound> queryByBuddhaMachine(boolean buddhaMachine) {
        List<DtoSanskritSound> result = null;
        try {
            result = getDao().queryBuilder().where().eq("BuddhaMachine", buddhaMachine).query();
            // An empty result becomes null, as does a failing query, so callers must null-check
            // rather than test for an empty list.
            if (result != null && result.size() != 0) {
                return result;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    /**
     * 查询早晚课
     *
     * @param morningEveningClasses boolean
     * @return List<DtoSanskritSound>
     */
    public List<DtoSanskritSound> queryByMorningEveningClasses(boolean morningEveningClasses) {
        List<DtoSanskritSound> result = null;
        try {
            result = getDao().queryBuilder().where().eq("MorningEveningClasses", morningEveningClasses).query();
            // As in queryByBuddhaMachine, both an empty result and a failure come back as null.
            if (result != null && result.size() != 0) {
                return result;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }


    /**
     * 查询后台下载是否完成
     *
     * @param url
     * @return boolean
     */
    public boolean isDownloadCompleteByUrl(String url) {
        try {
            // Same lookup and result as isSoundDownloadComplete.
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("Url", url).query();
            if (dtoSanskritSounds != null && dtoSanskritSounds.size() != 0) {
                return dtoSanskritSounds.get(0).isDownloadComplete();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * 根据是否下载完成查询佛音
     *
     * @param downloadComplete boolean
     * @return List<DtoSanskritSound>
     */
    public List<DtoSanskritSound> queryByDownloadComplete(boolean downloadComplete) {
        try {
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("downloadComplete", downloadComplete).query();
            // Unlike the two flag queries above, an empty result is returned as an empty list;
            // null comes only from an exception.
            if (dtoSanskritSounds != null) {
                return dtoSanskritSounds;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    /**
     * 根据url查询佛音
     *
     * @param url
     * @return DtoSanskritSound
     */
    public DtoSanskritSound queryByUrl(String url) {
        try {
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("Url", url).query();
            // Returns the first match, or null when none exists or the query fails.
            if (dtoSanskritSounds != null && dtoSanskritSounds.size() != 0) {
                return dtoSanskritSounds.get(0);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    /**
     * 更新后台下载完是否完成
     *
     * @param url
     * @param downloadComplete boolean
     */
    public void updateDownloadComplete(String url, boolean downloadComplete) {
        try {
            List<DtoSanskritSound> dtoSanskritSounds = getDao().queryBuilder().where().eq("Url", url).query();
            // Read-modify-write of the download flag on the first row for the URL; no row means no
            // change.
            if (dtoSanskritSounds != null && dtoSanskritSounds.size() != 0) {
                DtoSanskritSound sound = dtoSanskritSounds.get(0);
                sound.setDownloadComplete(downloadComplete);
                getDao().update(sound);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
