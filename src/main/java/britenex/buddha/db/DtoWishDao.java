/*
 * Binds BaseDao to the DtoWish entity and adds nothing beyond the base class's operations.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoWish;

public class DtoWishDao extends BaseDao<DtoWish> {
    public DtoWishDao(Context context) {
        super(context, DtoWish.class);
    }
}
