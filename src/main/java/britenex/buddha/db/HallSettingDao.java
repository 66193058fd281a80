/*
 * Saves and reads hall setting rows identified by a HallId and a Code through the DatabaseHelper's
 * ORMLite Dao.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.HallSettingBean;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class HallSettingDao {
    private String tag = "HallSettingDao";
    private DatabaseHelper databaseHelper;

    private Dao<HallSettingBean, Integer> dao;

    public HallSettingDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(HallSettingBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存或添加本地表数据
     *
     * @param bean
     */
    public void saveOrUpdate(HallSettingBean bean) {
        try {
            if (bean == null) {
                LogUtil.getInstance().logDebug(tag, "create:添加或更新数据失败 entity = null");
                return;
            }
            // createOrUpdate decides by the bean's id field: it inserts when no row has that id
            // and updates otherwise. A null bean is logged and ignored above.
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据HallId和Code查询bean
     *
     * @param id
     * @param code
     * @return
     */
    public HallSettingBean queryByHallIdAndCode(int id, String code) {
        HallSettingBean bean = new HallSettingBean();
        try {
            // The fresh HallSettingBean created above is returned only when the query throws. When
            // no row matches both HallId and Code, queryForFirst yields null and that null is
            // returned.
            bean = dao.queryBuilder()
                    .where()
                    .eq("HallId", id)
                    .and()
                    .eq("Code", code)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
