/*
 * Binds BaseDao to the MyWork entity and adds nothing beyond the constructor.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.MyWork;

/**
 * 我的作品表
 */
public class MyWorkDao extends BaseDao<MyWork> {
    public MyWorkDao(Context context) {
        super(context, MyWork.class);
    }
}
