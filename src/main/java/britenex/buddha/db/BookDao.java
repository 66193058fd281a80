/*
 * Stores book rows through ORMLite, grouped by an integer shelf "type" column and keyed within a
 * shelf by ScriptureBookId. Saving first looks up an existing row with the same shelf type and
 * ScriptureBookId and copies its _Id onto the incoming bean, so createOrUpdate updates that row
 * instead of inserting a duplicate. saveAllWithType and updateRecentRead reuse that lookup. Read
 * methods filter by type, by downloaded state plus a file check on disk, or by newest
 * lastReadTime. Every method catches its own exceptions, so callers get null, 0 or an unchanged
 * database rather than an exception.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class BookDao extends BaseDao<BookBean>{
    private static final String LOG_TAG = "BookDao";

    public BookDao(Context context) {
        super(context, BookBean.class);
    }
    /**
     * 添加或更新book
     */
    public void saveOrUpdateBook(BookBean bookBean, int typeOfBookShelf) {
        try {
            // A null bean is logged and ignored rather than saved.
            if (bookBean == null) {
                LogUtil.getInstance().logDebug(LOG_TAG, "create:添加或更新数据失败 entity = null");
                return;
            }
            Dao<BookBean,Integer> dao =getDao();
            QueryBuilder<BookBean,Integer> queryBuilder = dao.queryBuilder();
            // The lookup uses the typeOfBookShelf argument, not the bean's own type field, so the
            // two should agree.
            queryBuilder.where().eq("type", typeOfBookShelf).and().eq("ScriptureBookId",bookBean.getScriptureBookId());
            List<BookBean> bookBeans = queryBuilder.query();

            if(bookBeans!=null && bookBeans.size()>0){
                // If several rows match, the first row's id is reused; with no match the bean
                // keeps its own id.
                bookBean.set_Id(bookBeans.get(0).get_Id());
            }
            // createOrUpdate inserts when no row has the bean's id and updates when one does.
            dao.createOrUpdate(bookBean);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            LogUtil.getInstance().logDebug(LOG_TAG, "create:添加或更新数据失败" + e);
        }
    }
    /**
     * 根据分类删除书
     */
    public void deleteByType(int type) {
        try {
            DeleteBuilder<BookBean, Integer> deleteBuilder = getDao().deleteBuilder();
            // Removes every book on the given shelf type in one statement.
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据分类和bookId 删除书
     */
    public void deleteByTypeAndBookId(int type,int bookId) {
        try {
            DeleteBuilder<BookBean, Integer> deleteBuilder = getDao().deleteBuilder();
            // Only rows matching both the shelf type and ScriptureBookId are removed.
            deleteBuilder.where().eq("type", type).and().eq("ScriptureBookId",bookId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public long countByType(int type) {
        long c=0;
        try {
            // A failed count leaves c at 0, so an error looks the same as an empty shelf.
            c = getDao().queryBuilder().where().eq("type",type).countOf();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return c;
    }

    /**
     * 保存到数据库
     */
    public void saveAllWithType(List<BookBean> bookBeans, int typeOfBookShelf) {
        // A null or empty list returns at once without touching the database.
        if (bookBeans == null || bookBeans.size() == 0) return;
        try {
            for (int i = 0; i < bookBeans.size(); i++) {
                BookBean bookBean = bookBeans.get(i);
                // Stamping the shelf type on each bean keeps the stored type consistent with the
                // type used for the lookup in saveOrUpdateBook.
                bookBean.setType(typeOfBookShelf);
                getDao().queryForAll();
                // saveOrUpdateBook catches its own errors, so one failing bean does not stop the
                // remaining ones.
                saveOrUpdateBook(bookBean,typeOfBookShelf);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据分类查书
     */
    public List<BookBean> findByType(int type) {
        List<BookBean> list = null;
        try {
            // Returns an empty list when nothing matches and null when the query fails.
            list = getDao().queryBuilder().where().eq("type", type).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 获取已下载书籍
     */
    public List<BookBean> findDownloadedByType(int type) {
        List<BookBean> list = null;
        try {
            // Only rows on this shelf with IsInTemple equal to 1 are candidates.
            list = getDao().queryBuilder().where().eq("type", type).and().eq("IsInTemple",1).query();
            // Removal goes through the iterator so the list can shrink while it is being walked.
            Iterator<BookBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                // The local path is the book directory plus the URL text after its last slash, so
                // a URL ending in "/sutra.pdf" maps to getBookDir() followed by "sutra.pdf".
                BookBean bookBean = iterator.next();
                //判断该书是否下载到本地，如果没有，清除
                String bookPath = PathUtil.getBookDir() +
                        bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/") + 1, bookBean.getUrl().length());
                if(!new File(bookPath).exists()){
                    // Books whose file is missing are dropped from the returned list only; their
                    // rows stay in the database.
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取最后阅读的一本书
     */
    public List<BookBean> findLastRead() {
        List<BookBean> list = null;
        try {
            Dao<BookBean, Integer> dao = getDao();
            QueryBuilder<BookBean, Integer> qb = dao.queryBuilder();
            // Descending order with a limit of 1 gives a list of at most one book, empty when the
            // table is empty.
            qb.orderBy("lastReadTime", false);
            qb.limit(1l);
            list = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 更新最近阅读
     */
    public List<BookBean> updateRecentRead(BookBean bookBean) {
        List<BookBean> list = null;
        try {
            Dao<BookBean, Integer> dao = getDao();
            QueryBuilder<BookBean, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("lastReadTime", false);
            queryBuilder.limit(1l);
            // This list is read before the save below, so the caller receives the book that was
            // most recent before this update.
            list = queryBuilder.query();
            //判断bookBean是否存在
            Dao<BookBean,Integer> saveDao =getDao();
            QueryBuilder<BookBean,Integer> qb = saveDao.queryBuilder();
            // The existence check is fixed to shelf type 200, whatever type the bean carries.
            qb.where().eq("type", 200).and().eq("ScriptureBookId",bookBean.getScriptureBookId());
            List<BookBean> saveBookBeans = qb.query();
            // The bean is saved only if it already exists on that shelf; otherwise nothing is
            // written.
            if(saveBookBeans!=null && saveBookBeans.size()>0){
                bookBean.set_Id(saveBookBeans.get(0).get_Id());
                saveDao.createOrUpdate(bookBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
