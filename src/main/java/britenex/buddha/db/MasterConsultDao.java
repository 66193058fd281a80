/*
 * Stores MasterConsultBean records identified by a Code string, with delete, insert, lookup and
 * update through the DatabaseHelper's ORMLite Dao. insert does not check for an existing row.
 * Callers that want one record per Code therefore need deleteByCode before insert.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MasterConsultBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

// 秘书开示列表持久化类
public class MasterConsultDao {
    private DatabaseHelper databaseHelper;

    private Dao<MasterConsultBean, Integer> dao;

    public MasterConsultDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(MasterConsultBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 删除同Code的数据
    public void deleteByCode(String mC) {
        try {
            DeleteBuilder<MasterConsultBean, Integer> deleteBuilder = dao.deleteBuilder();
            // Removes every row with this Code.
            deleteBuilder.where().eq("Code", mC);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(MasterConsultBean hallSettingBean) {
        try {
            dao.create(hallSettingBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 查询到开示标题文件
    public MasterConsultBean queryByCode(String mC) {
        MasterConsultBean masterConsultBean = new MasterConsultBean();
        try {
            // The new empty bean is returned only if the query throws; when no row has the Code,
            // the method returns null.
            masterConsultBean = dao.queryBuilder()
                    .where()
                    .eq("Code", mC)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return masterConsultBean;
    }

    //更新数据
    public void update(MasterConsultBean masterConsultBean) {
        try {
            // Matches the stored row by the bean's id field, so the bean should come from
            // queryByCode.
            dao.update(masterConsultBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
