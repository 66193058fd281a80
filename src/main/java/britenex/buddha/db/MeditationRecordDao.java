/*
 * Wraps the MeditationRecord table, an ORMLite Dao from the shared DatabaseHelper: records are
 * created one at a time, read all at once and removed as a batch, with SQL errors printed rather
 * than thrown.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MeditationRecord;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MeditationRecordDao {

    private DatabaseHelper helper;

    private Dao<MeditationRecord, Integer> dao;

    public MeditationRecordDao(Context context) {
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(MeditationRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(MeditationRecord record){
        try {
            dao.create(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void deleteList(List<MeditationRecord> list){
        try {
            // The whole list goes to one ORMLite delete call, which removes the rows matching the
            // ids of the given records.
            dao.delete(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<MeditationRecord> queryAll(){
        List<MeditationRecord> meditationRecordList = new ArrayList<>();
        try {
            // If the query throws, the empty ArrayList made above is returned instead of null.
            meditationRecordList = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return meditationRecordList;
    }
}
