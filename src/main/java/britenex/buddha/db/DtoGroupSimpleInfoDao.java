/*
 * Binds BaseDao to DtoGroupSimpleInfo; the class adds no operations of its own.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoGroupSimpleInfo;

public class DtoGroupSimpleInfoDao extends BaseDao<DtoGroupSimpleInfo> {
    public DtoGroupSimpleInfoDao(Context context) {
        super(context, DtoGroupSimpleInfo.class);
    }
}
