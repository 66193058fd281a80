/*
 * Stores LiFoCard rows locally through the DatabaseHelper's ORMLite Dao, with insert, update,
 * delete, a lookup by BuddhaId and a full listing. Errors are printed and swallowed, and the two
 * queries hand back a new list.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.LiFoCard;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LiFoCardDao {

    private DatabaseHelper databaseHelper;

    private Dao<LiFoCard, Integer> dao;

    public LiFoCardDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(LiFoCard.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入手机本地数据库
     *
     * @param liFoCard LiFoCard
     */
    public void insert(LiFoCard liFoCard) {
        try {
            dao.create(liFoCard);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 根据BuddhaId从本地数据库查询
     *
     * @param buddhaId BuddhaId
     */
    public List<LiFoCard> queryByBuddhaId(int buddhaId) {
        List<LiFoCard> result = new ArrayList<>();

        result.clear();
        try {
            // The result is copied into a new ArrayList, so the caller gets an empty list instead
            // of null when the query fails and can modify the result.
            List<LiFoCard> lievens = dao.queryBuilder().where().eq("BuddhaId", buddhaId).query();
            result.addAll(lievens);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 执行删除
     *
     * @param beans LiFoCard
     */
    public void delete(LiFoCard beans) {
        try {
            // Delete and update match the row by the entity's id field, so the bean must come from
            // a query or a create that filled that id.
            dao.delete(beans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 从本地数据库查询所有
     *
     * @return List
     */
    public List<LiFoCard> queryAll() {
        List<LiFoCard> result = new ArrayList<>();

        result.clear();
        try {
            // Same copy-into-a-new-list pattern as queryByBuddhaId, so a failure yields an empty
            // list.
            List<LiFoCard> lievens = dao.queryForAll();
            result.addAll(lievens);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 执行更新
     *
     * @param beans LiFoCard
     */
    public void update(LiFoCard beans) {
        try {
            dao.update(beans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
