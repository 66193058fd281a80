/*
 * Stores buddha entries, each with a selected flag, a display position and a flag for whether its
 * selection was uploaded to the server. It uses the DatabaseHelper singleton's ORMLite Dao
 * directly rather than BaseDao. Defaults are seeded from string array resources, and selections
 * are read back in several orders. restoreOrder rebuilds the selection from id and position pairs
 * after first clearing every row's selection state. Most failures are printed and swallowed, so
 * several queries can return null.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GDBuddhaDao {
    private static final String TAG = "GDBuddhaDao";

    private DatabaseHelper databaseHelper;

    private Dao<GDBuddhaBean, Integer> dao;

    public GDBuddhaDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(GDBuddhaBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdate(GDBuddhaBean buddhaBean) {
        // The name acts as the natural key. If a row with the same name exists, its _Id is copied
        // onto the incoming bean so dao.update overwrites that row; otherwise a new row is
        // inserted. A failed lookup also returns null, which leads to an insert.
        GDBuddhaBean temp = queryByName(buddhaBean.getName());
        if (null == temp) {
            insert(buddhaBean);
        } else {
            buddhaBean.set_Id(temp.get_Id());
            try {
                dao.update(buddhaBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void insert(GDBuddhaBean buddhaBean) {
        try {
            dao.create(buddhaBean);
            LogUtil.getInstance().logDebug(TAG, "create成功: success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug(TAG, "create失败: " + e);

        }
    }

    /**
     * 删除本地数据库
     */
    public void deleteAll() {
        try {
            // Loads every row and deletes them as a batch; loadAll yields an empty list on
            // failure, so the delete then removes nothing.
            List<GDBuddhaBean> buddhaBeanList = loadAll();
            dao.delete(buddhaBeanList);
            LogUtil.getInstance().logDebug(TAG, "deleteAll成功: success");
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug(TAG, "deleteAll失败: " + e);
        }
    }

    /**
     * 删除本地数据库
     */
    public void clearAll() {
        try {
            List<GDBuddhaBean> buddhaBeanList = dao.queryBuilder().query();
            dao.delete(buddhaBeanList);
            Log.i("test", "deleteAll" + dao.queryBuilder().countOf());
            // Unlike deleteAll, this also resets the SQLite autoincrement counter for
            // tb_buddhaBean to 0, so rows inserted afterwards are numbered again from 1.
            dao.executeRaw("update sqlite_sequence set seq=" + 0 + " where name='tb_buddhaBean';");
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug(TAG, "deleteAll: " + e);
        }
    }


    /**
     * 插入默认的所有佛
     *
     * @param context
     */
    public void insertDefaults(Context context) {
        String[] nameArray = context.getResources().getStringArray(R.array.xiuxing_fo_name);
        String[] descArray = context.getResources().getStringArray(R.array.xiuxing_fo_name);
        String[] contentArray = context.getResources().getStringArray(R.array.buddha_contents); //内容

        // Starts at index 1, so entry 0 of each array is skipped, and the bean's id argument
        // equals i. Every array must hold at least FoTangConstants.BUDDHA_IMAGE_RES.length entries or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 1; i < FoTangConstants.BUDDHA_IMAGE_RES.length; i++) {
            insert(new GDBuddhaBean(nameArray[i],
                    descArray[i], contentArray[i],
                    i, -1, false, false, "", 0, "", 0, "", 0, "")
            );
        }
    }

    /**
     * 加载所有佛
     *
     * @return
     */
    public List<GDBuddhaBean> loadAll() {
        List<GDBuddhaBean> buddhaBeans = new ArrayList<>();
        try {
            // Returns an empty list rather than null on failure, which lets deleteAll pass the
            // result straight to dao.delete.
            buddhaBeans = dao.queryForAll();
            LogUtil.getInstance().logDebug(TAG, "loadAll成功: success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug(TAG, "loadAll失败: " + e);
        }
        return buddhaBeans;
    }

    /**
     * 加载没有被选中的
     *
     * @return
     */
    public List<GDBuddhaBean> queryUnselected() {
        List<GDBuddhaBean> buddhaBeans = null;
        try {
            // Unlike loadAll, this returns null when the query fails.
            buddhaBeans = dao.queryBuilder().where()
                    .eq("isSelected", false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return buddhaBeans;
    }

    /**
     * 未提交到服务器的被选中的
     *
     * @return
     */
    public List<GDBuddhaBean> querySelectedNotUploaded() {
        List<GDBuddhaBean> buddhaBeans = null;
        try {
            // Selected rows whose upload has not yet succeeded; markUploaded and markAllUploaded
            // set the flag that drops rows from this result.
            buddhaBeans = dao.queryBuilder().where().eq("isSelected", true)
                    .and()
                    .eq("isSuccessUpdateToServer", false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return buddhaBeans;
    }

    /**
     * 被选中的佛-----1.id顺序
     *
     * @return 被选中的
     */
    public List<GDBuddhaBean> querySelectedOrderedByBuddhaId() {
        List<GDBuddhaBean> buddhaBeans = null;
        QueryBuilder<GDBuddhaBean, Integer> queryBuilder = dao.queryBuilder();
        try {
            // All three sorted selection queries share this shape: ascending orderBy is set on the
            // builder before where(), and a failure yields null.
            buddhaBeans = queryBuilder.orderBy("BuddhaId", true)
                    .where().eq("isSelected", true)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return buddhaBeans;
    }

    /**
     * 被选中的佛-----1.position--小到大
     *
     * @return 被选中的
     */
    public List<GDBuddhaBean> querySelectedOrderedByPosition() {
        List<GDBuddhaBean> buddhaBeans = null;
        QueryBuilder<GDBuddhaBean, Integer> queryBuilder = dao.queryBuilder();
        try {
            buddhaBeans = queryBuilder.orderBy("position", true)
                    .where().eq("isSelected", true)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return buddhaBeans;
    }

    /**
     * 被选中的佛-----1.创建时间顺序
     *
     * @return 被选中的
     */
    public List<GDBuddhaBean> querySelectedOrderedByCreateTime() {
        List<GDBuddhaBean> buddhaBeans = null;
        QueryBuilder<GDBuddhaBean, Integer> queryBuilder = dao.queryBuilder();
        try {
            buddhaBeans = queryBuilder.orderBy("CreateTime", true)
                    .where().eq("isSelected", true)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return buddhaBeans;
    }

    /**
     * 根据id查询bean
     *
     * @param id
     * @return
     */
    public GDBuddhaBean queryById(int id) {
        GDBuddhaBean buddhaBean = null;
        try {
            // Null when no row has this id or the query fails.
            buddhaBean = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return buddhaBean;
    }

    /**
     * 根据name查询bean
     *
     * @param name
     * @return
     */
    public GDBuddhaBean queryByName(String name) {
        GDBuddhaBean buddhaBeans = null;
        try {
            buddhaBeans = dao.queryBuilder().where().eq("name", name).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return buddhaBeans;
    }

    /**
     * 本地原表数据数量（所有佛数目）
     *
     * @return
     */
    public int count() {
        long count;
        try {
            // countOf returns a long, which is narrowed to int; a failing query reports 0.
            count = dao.queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) count;
    }

    /**
     * 重置选中状态
     */
    public void resetSelection() {
        try {
            // Each row is written back separately through update, which logs every result, so a
            // table of n rows costs n update statements. Position -1 marks a row as unselected.
            List<GDBuddhaBean> list = dao.queryBuilder().query();
            Log.i("test", list.size() + "----");
            for (GDBuddhaBean gdBuddhaBean : list) {
                gdBuddhaBean.setPosition(-1);
                gdBuddhaBean.setSuccessUpdateToServer(false);
                gdBuddhaBean.setSelected(false);
                update(gdBuddhaBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(GDBuddhaBean buddhaBean) {
        try {
            dao.update(buddhaBean);
            LogUtil.getInstance().logDebug(TAG, "update成功: success");

        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug(TAG, "update失败: " + e);

        }
    }

    /**
     * 根据功德顺序的佛来还原布局
     *
     * @param idList 功德顺序的佛
     */
    public void restoreOrder(List<HashMap<String, Integer>> idList) {
        // This runs first and unconditionally, so even a null idList clears every row's selection,
        // position and upload flag.
        resetSelection();//  注意此方法

        if (null == idList) {
            return;
        }

        if (idList.size() > 0) {
            for (HashMap<String, Integer> map : idList) {
                // Each map must hold both the BuddhaId and positon keys; a missing key unboxes
                // null and throws a NullPointerException, which is not caught here.
                int id = map.get("BuddhaId");
                int position = map.get("positon");
                GDBuddhaBean buddhaBean = queryById(id);
                // Ids with no matching row are skipped. Restored rows are marked as uploaded, so
                // querySelectedNotUploaded will not return them.
                if (null != buddhaBean) {
                    buddhaBean.setPosition(position);
                    buddhaBean.setSuccessUpdateToServer(true);
                    buddhaBean.setSelected(true);
                    try {
                        dao.update(buddhaBean);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 标记成功提交数据到服务器
     *
     * @param gdBuddhaBean
     */
    public void markUploaded(GDBuddhaBean gdBuddhaBean) {
        // The flag is set on the passed object before the write, so the caller's copy shows it as
        // uploaded even if the update fails.
        gdBuddhaBean.setSuccessUpdateToServer(true);
        try {
            dao.update(gdBuddhaBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记所有的状态为已提交到服务器
     *
     * @param gdBuddhaBeans
     */
    public void markAllUploaded(List<GDBuddhaBean> gdBuddhaBeans) {
        if (null != gdBuddhaBeans && gdBuddhaBeans.size() > 0) {
            // Each bean is updated separately, so one failed update does not stop the rest.
            for (GDBuddhaBean buddhaBean : gdBuddhaBeans) {
                try {
                    buddhaBean.setSuccessUpdateToServer(true);
                    dao.update(buddhaBean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
