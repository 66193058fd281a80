/*
 * Binds BaseDao to DtoMenuStatusBean and keeps the passed Context; no operations beyond the base
 * class are added.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoMenuStatusBean;

public class DtoMenuStatusDao extends BaseDao<DtoMenuStatusBean> {
    private DatabaseHelper databaseHelper;
    private Context context;

    public DtoMenuStatusDao(Context context) {
        super(context, DtoMenuStatusBean.class);
        this.context = context;
    }
}
