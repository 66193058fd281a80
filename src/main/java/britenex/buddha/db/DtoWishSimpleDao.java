/*
 * Binds BaseDao to the DtoWishSimple entity and adds nothing beyond the base class's operations.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoWishSimple;

public class DtoWishSimpleDao extends BaseDao<DtoWishSimple> {
    public DtoWishSimpleDao(Context context) {
        super(context, DtoWishSimple.class);
    }
}
