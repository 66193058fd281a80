/*
 * Tracks download records as DownLoadInfo rows in the shared database. It supports insertion with
 * the id read back, lookup by url, deletion by music id, a full listing and progress updates by
 * row id. Each public method catches SQLException, prints it and returns a fallback value.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.entity.DownLoadInfo;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class DownLoadInfoDao {
	private Dao<DownLoadInfo, Integer> dao;

	private DatabaseHelper databaseHelper;

	private Context context;

	public DownLoadInfoDao(Context context) {
		this.context = context;
		try {
			databaseHelper = DatabaseHelper.getInstance(context);
			dao = databaseHelper.getDao(DownLoadInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the id that create assigned to the new row. Returns -1 on SQL failure.
	 */
	public int addAndGetId(DownLoadInfo downLoadInfo) {
		int id = -1;
		try {
			dao.create(downLoadInfo);
			Log.i("test", "query :" + downLoadInfo.getId());
			// Reads the id from the same object that was passed to create, after create has run;
			// the log line prints that value first.
			return downLoadInfo.getId();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return id;
	}

	public void deleteByMusicId(int musicId) {
		try {
			// Matches the music_id column, then deletes each matching row by its own id. When
			// nothing matches, nothing is deleted.
			List<DownLoadInfo> tributeBeans = dao.queryBuilder().where().eq("music_id", musicId).query();
			if (tributeBeans != null && tributeBeans.size() > 0) {
				for (DownLoadInfo bean : tributeBeans) {
					dao.deleteById(bean.getId());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True as soon as at least one row has exactly this url; false when none match or the query
	 * fails.
	 */
	public boolean existsByUrl(String url) {
		try {
			List<DownLoadInfo> tributeBeans = dao.queryBuilder().where().eq("url", url).query();
			if (tributeBeans != null && tributeBeans.size() > 0) {
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public List<DownLoadInfo> getAllGrouped() {
		List<DownLoadInfo> tasks = null;
		try {
			// Returns null when the query fails.
			tasks = dao.queryBuilder().groupBy("id").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return tasks;
	}

	/**
	 * 更新已下载的大小
	 * @param completeSize
	 */
	public void updateCompleteSize(int _id,int completeSize) {
		try {
			DownLoadInfo downLoadInfo =dao.queryForId(_id);
			if(downLoadInfo!=null){
				downLoadInfo.setCompleteSize(completeSize);
				dao.update(downLoadInfo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

}
