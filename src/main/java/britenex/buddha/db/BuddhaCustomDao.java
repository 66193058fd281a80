/*
 * Binds the base DAO to BuddhaCustomBean and overrides deleteAll to load every row, delete that
 * list, and print any error.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.BuddhaCustomBean;

public class BuddhaCustomDao extends BaseDao<BuddhaCustomBean>{
    public BuddhaCustomDao(Context context) {
        super(context, BuddhaCustomBean.class);
    }
    @Override
    public void deleteAll() {
        try {
            getDao().delete(getDao().queryForAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
