/*
 * Wraps an ORMLite Dao for Buddha rows taken from the shared DatabaseHelper instance, offering
 * create, load-all, update and delete-all. Each operation catches its exception and logs success
 * or failure through LogUtil instead of throwing.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.Buddha;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 俺的佛堂
 * 
 */
public class BuddhaDao
{
    private  static final String LOG_TAG = "BuddhaDao";
	private DatabaseHelper databaseHelper;
	/** 针对Buddha类的Dao类 */
	private Dao<Buddha,Integer> dao;


	public BuddhaDao(Context ctx)
	{
		try
		{
            databaseHelper = DatabaseHelper.getInstance(ctx);
            // If the helper lookup throws, the error is printed and dao stays null.
            dao = this.databaseHelper.getDao(Buddha.class);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

    /**
     * 添加数据
     * @param student
     */
	public void addBuddha(Buddha student)
	{
		try
		{
			// create always inserts a new row, even for a Buddha that is already stored.
			dao.create(student);
            LogUtil.getInstance().logDebug(LOG_TAG, "create成功: success");
		}
		catch (Exception e)
		{
			e.printStackTrace();
            LogUtil.getInstance().logDebug(LOG_TAG, "create失败: "+e);
		}
	}

    /**
	 * 删除所有记录
	 *
	 */
	public void deleteAll()
	{
		try
		{
			// Deletes whatever loadAll returns; when that read fails it yields an empty list, so
			// nothing is removed.
			dao.delete(loadAll());
            LogUtil.getInstance().logDebug(LOG_TAG, "deleteAll成功: success");
		}
		catch (SQLException e)
		{
			e.printStackTrace();
            LogUtil.getInstance().logDebug(LOG_TAG, "deleteAll失败: "+e);
		}
	}

	/**
	 * 读取数据表所有记录
	 * 
	 */
	public List<Buddha> loadAll()
	{
		try
		{
			List<Buddha> buddhas = dao.queryForAll();
            LogUtil.getInstance().logDebug(LOG_TAG, "loadAll成功: success");
			return buddhas;
		}
		catch (Exception e)
		{
			e.printStackTrace();
            LogUtil.getInstance().logDebug(LOG_TAG, "loadAll失败: "+e);
		}
		// Failure yields an empty list rather than null, so callers can iterate without a null
		// check.
		return new ArrayList<Buddha>();
	}

    /**
	 * 更新数据
	 *
	 */
	public void updateBuddha(Buddha student)
	{
		try
		{
			// update writes the bean over the row with the same id.
			dao.update(student);
            LogUtil.getInstance().logDebug(LOG_TAG, "update成功: success");
		}
		catch (SQLException e)
		{
			e.printStackTrace();
            LogUtil.getInstance().logDebug(LOG_TAG, "update失败: "+e);
		}
	}


}
