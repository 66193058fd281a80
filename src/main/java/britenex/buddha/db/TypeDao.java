/*
 * Holds TributeType rows, each pairing an Id with Duration, IntervalMinute and MeritValue columns.
 * The first construction, gated by the "isLoadTributeType" preference flag, seeds three rows from
 * BuddhaNameConstant's small, medium and large arrays. After that, updateAll overwrites those
 * three columns per id, and getById and getDurationById read them back. Errors are printed and
 * swallowed.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.constant.BuddhaNameConstant;
import britenex.buddha.entity.TributeType;
import britenex.buddha.utils.SpUtil;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class TypeDao {

    private DatabaseHelper databaseHelper;

    private Dao<TributeType, Integer> dao;

    private Context context;


    public TypeDao(Context context) {

        this.context=context;
        try {
            databaseHelper=DatabaseHelper.getInstance(context);
            dao=databaseHelper.getDao(TributeType.class);

            //init 3size tributeType
            if (!SpUtil.getBoolean2(context,"isLoadTributeType")){
                // The flag is set before the inserts run, so seeding happens only once, even if an
                // insert fails.
                SpUtil.putBoolean(context,"isLoadTributeType",true);

                TributeType tributeTypeSmall=new TributeType();
                // Each size array is read by position: index 0 gives the id, index 1 fills both
                // duration and interval minute, and index 2 gives the merit value.
                tributeTypeSmall.setId(BuddhaNameConstant.BUDDHA_SIZE_SMALL[0]);
                tributeTypeSmall.setDuration(BuddhaNameConstant.BUDDHA_SIZE_SMALL[1]);
                tributeTypeSmall.setIntervalMinute(BuddhaNameConstant.BUDDHA_SIZE_SMALL[1]);
                tributeTypeSmall.setMeritValue(BuddhaNameConstant.BUDDHA_SIZE_SMALL[2]);
                insert(tributeTypeSmall);

                TributeType tributeTypeMid=new TributeType();
                tributeTypeMid.setId(BuddhaNameConstant.BUDDHA_SIZE_MEDIUM[0]);
                tributeTypeMid.setDuration(BuddhaNameConstant.BUDDHA_SIZE_MEDIUM[1]);
                tributeTypeMid.setIntervalMinute(BuddhaNameConstant.BUDDHA_SIZE_MEDIUM[1]);
                tributeTypeMid.setMeritValue(BuddhaNameConstant.BUDDHA_SIZE_MEDIUM[2]);
                insert(tributeTypeMid);

                TributeType tributeTypeBig=new TributeType();
                tributeTypeBig.setId(BuddhaNameConstant.BUDDHA_SIZE_LARGE[0]);
                tributeTypeBig.setDuration(BuddhaNameConstant.BUDDHA_SIZE_LARGE[1]);
                tributeTypeBig.setIntervalMinute(BuddhaNameConstant.BUDDHA_SIZE_LARGE[1]);
                tributeTypeBig.setMeritValue(BuddhaNameConstant.BUDDHA_SIZE_LARGE[2]);
                insert(tributeTypeBig);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insert(TributeType type) {
        try {
            dao.create(type);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateAll(List<TributeType> list) {
        if (list==null||list.size()<=0) return;

        for (TributeType tributeType:list){
            UpdateBuilder<TributeType, Integer> updateBuilder;
            try {
                updateBuilder = dao.updateBuilder();
                // Changes only these three columns on the row whose Id matches; a type with no
                // such row adds nothing, and the update touches zero rows.
                updateBuilder.updateColumnValue("Duration", tributeType.getDuration());
                updateBuilder.updateColumnValue("IntervalMinute", tributeType.getIntervalMinute());
                updateBuilder.updateColumnValue("MeritValue", tributeType.getMeritValue());
                Where<TributeType, Integer> where = updateBuilder.where();
                where.eq("Id", tributeType.getId());
                updateBuilder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void doNothing(List<TributeType> list) {
    }


    /**
     * 通过尺寸 (choose tribute )
     */
    public TributeType getById(int type) {
        TributeType tributeType = null;

        Where<TributeType, Integer> where = dao.queryBuilder().where();
        try {
            // Queries the Id column and takes the first match; null when there is no row or the
            // query throws.
            tributeType=where.eq("Id", type).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return tributeType;

    }

    public int getDurationById(int id) {
        try {
            TributeType temp=dao.queryBuilder().where().eq("Id",id).queryForFirst();
            if (temp!=null){
                return temp.getDuration();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Also returned when no row has the id or the query fails, so this cannot be told apart
        // from a stored duration of 0.
        return 0;
    }
}
