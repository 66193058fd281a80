/*
 * Binds BaseDao to the JumpBean entity and adds nothing beyond the base class's operations.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.JumpBean;

public class JumpDao extends BaseDao<JumpBean> {

    public JumpDao(Context context) {
        super(context, JumpBean.class);
    }

}
