/*
 * Keeps TributeDate rows through an ORMLite Dao from the shared DatabaseHelper, matched by the
 * pair of TributeTypeId and foxiang. save and deleteByTypeAndFoxiang both rely on
 * getByTypeAndFoxiang to find the existing row for a pair. deleteExpired removes each row for
 * which DateUtil.isWithinMinutes(time, duration) is false. replaceAll empties the table and then
 * inserts a new set.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.entity.TributeDate;
import britenex.buddha.utils.DateUtil;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class TributeDateBaseDao {

    private Dao<TributeDate,Integer> dao;
    private DatabaseHelper databaseHelper;
    private Context context;

    public TributeDateBaseDao(Context context) {
        this.context=context;
        try {
            databaseHelper=DatabaseHelper.getInstance(context);
            dao=databaseHelper.getDao(TributeDate.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(TributeDate tributeDate) {
        try {
            // Upsert: when a row with the same type and foxiang exists, its id is copied onto the
            // incoming object, so update overwrites that row instead of adding a second one.
            TributeDate temp= getByTypeAndFoxiang(tributeDate.getTributeTypeId(),tributeDate.getFoxiang());
            if (temp==null){
                dao.create(tributeDate);
            } else{
                tributeDate.setId(temp.getId());
                dao.update(tributeDate);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByTypeAndFoxiang(int type, String foxiang) {
        try {
            TributeDate temp= getByTypeAndFoxiang(type,foxiang);
            if (temp!=null){
                dao.deleteById(temp.getId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            List<TributeDate> list=dao.queryBuilder().query();
            dao.delete(list);
            // Logs the row count left after the delete.
            Log.i("test","deleteAll"+dao.queryBuilder().countOf());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteExpired(Context context) {
        try {
            List<TributeDate> list=dao.queryBuilder().query();
            // An empty table returns early; otherwise each row is checked and deleted on its own.
            if (list==null||list.size()==0) return;
            for (TributeDate tributeDate:list){
                if (!DateUtil.isWithinMinutes(tributeDate.getTime(),tributeDate.getDuration())){
                    dao.delete(tributeDate);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }



    public TributeDate getByTypeAndFoxiang(int type, String foxiang) {
        TributeDate tributeDate=null;

        Where<TributeDate, Integer> where = dao.queryBuilder().where();
        List<TributeDate> list=null;
        try {
            list=where.eq("foxiang", foxiang).and().eq("TributeTypeId", type).query();
            if (list!=null&&list.size()!=0){
                // When several rows match, the last one in the returned list wins; the result is
                // null when nothing matches or the query throws.
                tributeDate = list.get(list.size() - 1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tributeDate;
    }

    public void replaceAll(List<TributeDate> tributeDateList) {
        // The wipe runs before the null and empty check, so passing null or an empty list leaves
        // the table empty.
        deleteAll();
        if (tributeDateList==null||tributeDateList.size()==0) return;

        for(TributeDate tributeDate : tributeDateList){
            try {
                dao.create(tributeDate);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
