/*
 * Stores TalkData rows grouped by the DataTypeId column and, within that, by ModuleId, using an
 * ORMLite dao from the shared DatabaseHelper. The delete methods build one prepared DELETE and
 * report success as a boolean. The two save methods insert rows in list order. Calling
 * deleteByDataType and then saveAllWithDataType with the same value replaces one group. The read
 * methods start from an empty list, so a failed query returns an empty list instead of null.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.TalkData;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TalkDataDao {
    private static final String TAG = "TalkDataDao";
    private Dao<TalkData, Integer> dao;
    private DatabaseHelper dbHelper;

    public TalkDataDao(Context c) {
        try {
            dbHelper = DatabaseHelper.getInstance(c);
            dao = dbHelper.getDao(TalkData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean deleteByDataType(int dataTypeId) {
        try {
            DeleteBuilder<TalkData, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("DataTypeId", dataTypeId);
            PreparedDelete<TalkData> delete = deleteBuilder.prepare();
            dao.delete(delete);
            // True means the delete ran, even if no rows matched. It is false only when an
            // exception is thrown.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteByDataTypeAndModule(int dataTypeId, int moduleId) {
        try {
            DeleteBuilder<TalkData, Integer> deleteBuilder = dao.deleteBuilder();
            // Both conditions must hold, so only the rows for this module within the data type are
            // removed.
            deleteBuilder.where().eq("DataTypeId", dataTypeId).and().eq("ModuleId", moduleId);
            PreparedDelete<TalkData> delete = deleteBuilder.prepare();
            dao.delete(delete);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void saveAll(List<TalkData> talkDatas) {
        try {
            // The list is inserted as given. The first SQLException stops the loop, and rows
            // already inserted stay.
            for (int i = 0; i < talkDatas.size(); i++) {
                dao.create(talkDatas.get(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveAllWithDataType(List<TalkData> talkDatas, int dataType) {
        try {
            for (TalkData t : talkDatas) {
                // Stamps DataTypeId on the caller's objects before inserting, so they fall into
                // the requested group whatever they held before.
                t.setDataTypeId(dataType);
                dao.create(t);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<TalkData> getByDataType(int dataTypeId) {
        List<TalkData> list = new ArrayList<>();
        try {
            // queryForEq selects rows whose DataTypeId equals the argument. A failure leaves the
            // empty list in place.
            list = dao.queryForEq("DataTypeId", dataTypeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<TalkData> getByDataTypeAndModule(int dataTypeId, int moduleId) {
        List<TalkData> list = new ArrayList<>();
        try {
            QueryBuilder<TalkData, Integer> queryBuilder = dao.queryBuilder();
            // Matches rows with both the data type and the module. For example, type 2 and module
            // 5 returns only rows that have both values.
            queryBuilder.where().eq("DataTypeId", dataTypeId).and().eq("ModuleId", moduleId);
            PreparedQuery<TalkData> prepare = queryBuilder.prepare();
            list = dao.query(prepare);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
