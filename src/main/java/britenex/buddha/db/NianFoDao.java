/*
 * Saves NianFoTribute rows locally in an ORMLite table from the shared DatabaseHelper. Every
 * create, read, update and full delete writes a debug line through LogUtil to report success or
 * failure. SQL errors are printed and logged rather than thrown.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.NianFoTribute;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地念数保存
 */

public class NianFoDao {

    private static final String TAG = "NianFoDao";

    private DatabaseHelper helper;

    private Dao<NianFoTribute, Integer> dao;


    public NianFoDao(Context context){
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(NianFoTribute.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void insert(NianFoTribute nianFoTribute){
        try {
            dao.create(nianFoTribute);

            // Logged only after create returns; on failure this line is skipped and the exception
            // is logged instead.
            LogUtil.getInstance().logDebug(TAG,"create成功: success");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug(TAG,"create失败: "+e);
        }
    }

    public void deleteAll(){

        try {
            // The rows to delete come from queryAll, which catches its own errors and returns an
            // empty list if reading fails.
            dao.delete(queryAll());
            LogUtil.getInstance().logDebug(TAG,"deleteAll成功: success");

        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug(TAG,"deleteAll失败: "+e);
        }
    }

    public List<NianFoTribute> queryAll(){

        List<NianFoTribute> nianFoTributes = new ArrayList<>();
        try {
            // Replaces the empty list made above; if queryForAll throws, that empty list is
            // returned.
            nianFoTributes = dao.queryForAll();

            LogUtil.getInstance().logDebug(TAG,"loadAll成功: success");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug(TAG,"loadAll失败: "+e);
        }

        return nianFoTributes;
    }

    public void update(NianFoTribute tribute){
        try {
            dao.update(tribute);
            LogUtil.getInstance().logDebug(TAG,"update成功: success");

        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug(TAG,"update失败: "+e);
        }
    }

}
