/*
 * Looks up stored DtoChantBuddhaDayData rows whose CurDateTime column equals a given string, built
 * on BaseDao.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DtoChantBuddhaDayDataDao extends BaseDao<DtoChantBuddhaDayData> {
    public DtoChantBuddhaDayDataDao(Context mContext) {
        super(mContext, DtoChantBuddhaDayData.class);
    }

    public List<DtoChantBuddhaDayData> queryByCurDateTime(String curDateTime) {
        List<DtoChantBuddhaDayData> result = new ArrayList<>();
        try {
            // The match is exact, so callers must pass the same string format that was stored.
            result = getDao().queryBuilder().where().eq("CurDateTime", curDateTime).query();
        } catch (Exception e) {
            // On any exception the failure is logged and the empty list created above is returned
            // instead of null.
            e.printStackTrace();
            LogUtil.getInstance().logDebug("BaseDao", "queryForField:查询数据失败" + e);
        }
        return result;
    }
}
