/*
 * Gives WestwardInvitationStatusBean rows the operations of the BaseDao parent; the constructor
 * also fetches an ORMLite Dao for the same class from the shared DatabaseHelper and prints any
 * SQLException.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.WestwardInvitationStatusBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class WestwardInvitationStatusDao extends BaseDao<WestwardInvitationStatusBean> {

    private DatabaseHelper databaseHelper;
    private Dao<WestwardInvitationStatusBean,Integer> dao;
    private Context context;


    public WestwardInvitationStatusDao(Context context) {
        super(context, WestwardInvitationStatusBean.class);

        try {
            databaseHelper=DatabaseHelper.getInstance(context);
            dao=databaseHelper.getDao(WestwardInvitationStatusBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
