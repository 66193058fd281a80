/*
 * Gives Work rows the generic operations of BaseDao and adds nothing of its own.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.Work;

public class WorkDao extends BaseDao<Work> {


    public WorkDao(Context context) {
        super(context, Work.class);
    }
}
