/*
 * Stores Collection rows through the DAO shared by DatabaseHelper and offers insert, bulk insert,
 * wipe, wipe-and-replace and full read. SQL errors are printed and swallowed rather than passed to
 * callers.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.Collection;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class CollectionDao {
    private Dao<Collection, Integer> dao;

    private DatabaseHelper databaseHelper;


    public CollectionDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(Collection.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void add(Collection collection) {
        try {
            dao.create(collection);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row first, then inserts the list in order. If an insert fails, the loop stops
     * and the table holds only the rows written before it. A null list throws a
     * NullPointerException, which the SQLException catch does not handle.
     */
    public void replaceAll(List<Collection> collections) {
        try {
            DeleteBuilder<Collection, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.delete();
            for (int i=0; i<collections.size();i++){
                dao.create(collections.get(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A DeleteBuilder with no where clause removes all rows of the table.
     */
    public void clear() {
        try {
            DeleteBuilder<Collection, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty lists are ignored. Unlike replaceAll, existing rows are kept and the new ones
     * are appended.
     */
    public void addAllIfPresent(List<Collection> collections) {
        if (collections != null && collections.size() != 0) {
            try {
                for (int i = 0; i < collections.size(); i++) {
                    dao.create(collections.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null, not an empty list, when the query fails.
     */
    public List<Collection> getAll() {
        List<Collection> collections = null;
        try {
            collections = dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return collections;
    }
}
