/*
 * Stores and reads Master rows through an ORMLite Dao taken from the shared DatabaseHelper,
 * grouping them by the MasterType column. Each method catches the SQL error and prints it rather
 * than rethrowing; a few catch any Exception. On failure, writes stop and the query methods return
 * a fresh list that may be empty. The rows of one type can be replaced by calling deleteByType and
 * then insertAll.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.Master;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页法师头部图片
 */

public class MasterDao {

    private DatabaseHelper helper;

    private Dao<Master, Integer> dao;


    public MasterDao(Context context){
        try {
            // The helper comes from DatabaseHelper.getInstance, so these DAOs share one database;
            // dao stays unset if getDao throws.
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(Master.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据类型删除头部图片
     */
    public void deleteByType(int type) {

        try {
            DeleteBuilder<Master, Integer> deleteBuilder = dao.deleteBuilder();

            // Only rows whose MasterType equals type are removed; without this where clause the
            // builder would delete every row.
            deleteBuilder.where().eq("MasterType", type);

            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据数据删除头部图片
     */
    public void delete(Master master) {

        try {
            dao.delete(master);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存头部图片
     */
    public void insert(Master master) {

        try {
            dao.create(master);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存多个头部图片
     */
    public void insertAll(List<Master> masters) {

        try {
            // Rows are created one by one; the first SQLException ends the loop, and rows created
            // before it stay in the table.
            for (int i = 0; i < masters.size(); i++) {
                dao.create(masters.get(i));
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据type类型查询所有头部图片
     */
    public List<Master> queryByType(int type) {
        List<Master> masters = new ArrayList<>();
        masters.clear();
        try {
            // A new list is filled rather than handing back the query result, so the caller gets a
            // list of its own.
            masters.addAll(dao.queryBuilder().where().eq("MasterType", type).query());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return masters;
    }

    /**
     * 查询所有头部图片
     */
    public List<Master> queryAll() {
        List<Master> masters = new ArrayList<>();
        masters.clear();
        try {
            masters.addAll(dao.queryForAll());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return masters;
    }

    public void update(Master master) {

        try {
            dao.update(master);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
