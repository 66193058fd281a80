/*
 * Manages TributeBean rows, stored in the tb_DtoTribute table, through two access paths: the
 * BaseDao parent built for TributeBean, and a second ORMLite Dao fetched here from the
 * DatabaseHelper singleton. Most methods use the local dao, while getByType and deleteAllRaw go
 * through getDao() from the base class. Queries filter on the TributeTypeId column, and
 * getSortedByType orders its result by each bean's order value. Errors are printed and swallowed,
 * and failed reads return null or an empty list depending on the method.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.TributeBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TributeBeanDao extends BaseDao<TributeBean> {

    public static final String firstLoadTributeBeanKey="firstLoadTributeBean25";

    private DatabaseHelper databaseHelper;
    private Dao<TributeBean,Integer> dao;
    private Context context;


    public TributeBeanDao(Context context) {
        super(context, TributeBean.class);

        this.context=context;
        try {
            databaseHelper=DatabaseHelper.getInstance(context);
            dao=databaseHelper.getDao(TributeBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAll() {
    try {
        // Loads every row and deletes each with its own statement.
        List<TributeBean> list=dao.queryBuilder().query();
        if (list!=null&&list.size()>0){
            for (TributeBean tributeBean:list){
                dao.delete(tributeBean);
            }
        }
    } catch (SQLException e) {
        e.printStackTrace();
    }


    }

    public void insert(TributeBean tributeBean) {
        try {
            dao.create(tributeBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertAll(List<TributeBean> list) {
        // A null list is ignored, and each create has its own try, so one bad bean skips only
        // itself.
        if (list==null) return;

        for(TributeBean bean : list){
            try {
                dao.create(bean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Runs the DELETE through executeRaw on the base dao, so it empties tb_DtoTribute without
     * loading any rows.
     */
    public void deleteAllRaw() {
        try {
            getDao().executeRaw("delete from tb_DtoTribute");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<TributeBean> getSortedByType(int type, MeritValueDao meritValueDao) {
        List<TributeBean> list=null;
        try {
            list=dao.queryBuilder().where().eq("TributeTypeId",type).query();
            if (list!=null&&list.size()>0){
                // Sorts ascending by getOrder through subtraction. For example, orders 3 and 1
                // give 3-1=2, which places the bean with order 1 first.
                Collections.sort(list, new Comparator<TributeBean>() {
                    @Override
                    public int compare(TributeBean o1, TributeBean o2) {
                        return o1.getOrder()-o2.getOrder();
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null if the query throws; an empty list when no bean has that type.
        return list;
    }

    public TributeBean getById(int id) {
        TributeBean temp=null;
        try {
            // Looks up by primary key; the result is null both when the row is absent and when the
            // query throws.
            temp=dao.queryForId(id);
            if (temp!=null){
                return temp;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return temp;
    }

    public List<TributeBean> getByType(int type) {
        List<TributeBean> output=null;
        try {
            output = getDao().queryBuilder().where().eq("TributeTypeId",type).query();
        } catch (SQLException e) {
            e.printStackTrace();
            // Unlike getAll and getSortedByType, a failed query here yields an empty list rather
            // than null.
            output=new ArrayList<>();
        }
        return output;
    }

    public List<TributeBean> getAll() {
        List<TributeBean> list=null;
        try {
            // Null if the query throws.
            list=dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void update(TributeBean tributeBean) {
        try {
            dao.update(tributeBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
