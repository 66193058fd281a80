/*
 * Binds BaseDao to the DtoMyGifts entity and adds nothing beyond the constructor.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoMyGifts;

/**
 * 我的礼物表
 */
public class MyGiftLsitDao extends BaseDao<DtoMyGifts> {
    public MyGiftLsitDao(Context context) {
        super(context, DtoMyGifts.class);
    }
}
