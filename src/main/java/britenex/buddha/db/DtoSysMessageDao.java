/*
 * Reads stored DtoSysMessage rows filtered by the MsgTypeId column, on top of the generic BaseDao
 * operations.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DtoSysMessageDao extends BaseDao<DtoSysMessage> {

    public DtoSysMessageDao(Context context) {
        super(context, DtoSysMessage.class);
    }

    public List<DtoSysMessage> queryByMsgTypeId(int msgTypeId) {
        List<DtoSysMessage> result = new ArrayList<>();
        try {
            result = getDao().queryBuilder().where().eq("MsgTypeId", msgTypeId).query();
        } catch (Exception e) {
            // A failed query is printed and logged, and the empty list created first is returned
            // in that case.
            e.printStackTrace();
            LogUtil.getInstance().logDebug("BaseDao", "queryForField:查询数据失败" + e);
        }
        return result;
    }
}
