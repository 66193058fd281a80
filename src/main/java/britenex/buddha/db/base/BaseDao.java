/*
 * Gives each entity DAO the same create, update, delete and read-all calls over one ORMLite Dao,
 * which is fetched from the DatabaseHelper singleton on every call. Each call catches its own
 * failure, so callers never see an exception. A read that fails returns an empty list, so a caller
 * cannot tell an empty table from a failed read.
 */
package britenex.buddha.db.base;

import android.content.Context;

import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.exception.ExCatch;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The common rows work of a DAO over one entity table, through the app's DatabaseHelper. A failure
 * is reported through ExCatch and the call gives its empty answer.
 */
public class BaseDao<T> {
    protected Context context;
    protected Class<T> clazz;

    public BaseDao(Context context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    public Dao<T, Integer> getDao() {
        try {
            return DatabaseHelper.getInstance(context).getDao(clazz);
        } catch (SQLException e) {
            // Wrapping the SQLException in an unchecked exception lets the other methods call
            // getDao inside their catch (Exception) blocks, where a missing Dao is reported like
            // any other failure.
            throw new IllegalStateException(e);
        }
    }

    public void insert(T t) {
        try {
            getDao().create(t);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void save(T t) {
        insert(t);
    }

    public void saveOrUpdate(T t) {
        try {
            // createOrUpdate inserts when the entity's id has no row and updates that row
            // otherwise.
            getDao().createOrUpdate(t);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void insertAll(List<T> list) {
        if (list == null) {
            return;
        }
        try {
            // A failure ends the loop, leaving the earlier items stored and the later ones not.
            for (T t : list) {
                getDao().create(t);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void update(T t) {
        try {
            getDao().update(t);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void updateAll(List<T> list) {
        if (list == null) {
            return;
        }
        try {
            // As in insertAll, the first failure ends the loop.
            for (T t : list) {
                getDao().update(t);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void delete(T t) {
        try {
            getDao().delete(t);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void deleteById(int id) {
        try {
            getDao().deleteById(id);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void deleteAll() {
        try {
            // A delete builder with no where clause removes every row in one statement, whereas
            // clearAll reads the rows first.
            getDao().deleteBuilder().delete();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Deletes the rows one by one.
     */
    public void clearAll() {
        try {
            // All rows are read first and then passed to delete as one collection.
            getDao().delete(getDao().queryForAll());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * All rows in table order.
     */
    public List<T> loadAll() {
        return queryAll();
    }

    public List<T> getAll() {
        return queryAll();
    }

    public List<T> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // An empty list is returned on failure.
        return new ArrayList<>();
    }
}
