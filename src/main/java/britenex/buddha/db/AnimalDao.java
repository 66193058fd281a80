/*
 * Binds the generic base DAO to AnimalBean, adding no behaviour of its own.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.AnimalBean;

public class AnimalDao extends BaseDao<AnimalBean> {
    public AnimalDao(Context context) {
        super(context, AnimalBean.class);
    }
}
