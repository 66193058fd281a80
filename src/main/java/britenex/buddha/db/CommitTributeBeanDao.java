/*
 * Manages CommitTributeBean rows in the shared database, queried by buddhaId, tributeId and the
 * isCommitDataToServer flag. Each conditional delete first queries the matching rows and then
 * deletes them one at a time. The readers return rows whose flag is false, and one of them also
 * filters by end time through DateUtil. Failures are printed and swallowed, so callers never see
 * an SQLException.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.utils.DateUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommitTributeBeanDao {

    private Dao<CommitTributeBean, Integer> dao;

    private DatabaseHelper databaseHelper;

    private Context context;

    public CommitTributeBeanDao(Context context) {
        this.context = context;
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            // Catches any Exception, so a failed DAO lookup leaves dao null instead of failing
            // construction.
            dao = databaseHelper.getDao(CommitTributeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void add(CommitTributeBean tributeBean) {
        try {
            dao.create(tributeBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both conditions must hold: only rows with this buddhaId and this tributeId are removed. When
     * nothing matches, nothing is deleted.
     */
    public void deleteByBuddhaAndTribute(int buddhaId,int tributeId) {
        try {
            List<CommitTributeBean> tributeBeans = dao.queryBuilder().where().eq("buddhaId", buddhaId).and().eq("tributeId",tributeId).query();
            if (tributeBeans != null && tributeBeans.size() > 0) {
                for (CommitTributeBean bean : tributeBeans) {
                    dao.delete(bean);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes exactly the set of rows that getUncommitted would return: those whose
     * isCommitDataToServer is false.
     */
    public void deleteUncommitted() {
        try {

            List<CommitTributeBean> tributeBeans = dao.queryBuilder().where().eq("isCommitDataToServer", false).query();
            if (tributeBeans != null && tributeBeans.size() > 0) {
                for (CommitTributeBean bean : tributeBeans) {
                    dao.delete(bean);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the rows for one tributeId across all buddhaId values, whatever their commit flag.
     */
    public void deleteByTributeId(int tributeId) {
        try {
            List<CommitTributeBean> tributeBeans = dao.queryBuilder().where().eq("tributeId", tributeId).query();
            if (tributeBeans != null && tributeBeans.size() > 0) {
                for (CommitTributeBean tribute : tributeBeans) {
                    dao.delete(tribute);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the whole list to a single delete call, which removes the rows by their ids without
     * querying first.
     */
    public void deleteAll(List<CommitTributeBean> tributeBeans) {
        try {
            dao.delete(tributeBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Yields null if the query throws, whereas getUncommittedNotExpired yields an empty list.
     */
    public List<CommitTributeBean> getUncommitted() {
        List<CommitTributeBean> tributeBeans = null;
        try {
            tributeBeans = dao.queryBuilder().where().eq("isCommitDataToServer", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tributeBeans;
    }
    /**
     * Starts from the same query as getUncommitted and keeps a bean only when
     * DateUtil.isWithinMinutes(endTime, 0) returns false. The result list is created up front, so
     * it is never null.
     */
    public List<CommitTributeBean> getUncommittedNotExpired() {

        List<CommitTributeBean> notExporedTributes = new ArrayList<>();
        try {
         List<CommitTributeBean>  tributeBeans = dao.queryBuilder().where().eq("isCommitDataToServer", false).query();
            if (tributeBeans != null && tributeBeans.size() > 0) {
                for (int i = 0; i < tributeBeans.size(); i++) {
                    CommitTributeBean tribute = tributeBeans.get(i);
                    String endTime=tribute.getEndTime();
                    Log.i("test","endtime:"+endTime);
                    boolean isExpired=  DateUtil.isWithinMinutes(endTime,0);
                    if(!isExpired){
                        notExporedTributes.add(tribute);
                    }
                }

            }


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return notExporedTributes;
    }


}
