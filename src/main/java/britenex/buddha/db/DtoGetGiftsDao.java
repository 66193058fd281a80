/*
 * Gives access to stored DtoGetGifts rows through BaseDao, adding a raw wipe of the whole table
 * and a lookup by the Id column.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.utils.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DtoGetGiftsDao extends BaseDao<DtoGetGifts> {

    public DtoGetGiftsDao(Context context) {
        super(context, DtoGetGifts.class);
    }

    public void deleteAll() {
        try {
            // Raw SQL bypasses the entity mapping, so it depends on the table name tb_DtoGetGifts;
            // a SQLException is printed and swallowed.
            getDao().executeRaw("delete from tb_DtoGetGifts");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<DtoGetGifts> queryByGiftId(int giftId) {
        List<DtoGetGifts> result = new ArrayList<>();
        try {
            // When the query throws, the empty list created above is returned rather than null.
            result = getDao().queryBuilder().where().eq("Id", giftId).query();
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().logDebug("BaseDao", "queryForGiftId:查询数据失败" + e);

        }
        return result;
    }
}
