/*
 * Keeps a short search-keyword history, newest first, in the SearchHistoryNewsBean table through
 * the dao that BaseDao supplies. saveKeyword skips empty or already-stored keywords. Once five or
 * more rows exist, it trims the table to the four newest before inserting the new keyword with the
 * current time, so at most five remain. getAll reads rows in the same descending timeMillis order
 * that the trim depends on.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.exception.ExCatch;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryNewsDao extends BaseDao<SearchHistoryNewsBean> {
    private static final String TAG = "SearchBookHistoryDao";

    public SearchHistoryNewsDao(Context context) {
        super(context, SearchHistoryNewsBean.class);
    }

    @Override
    public void clearAll() {
        List<SearchHistoryNewsBean> beans;
        try {
            // Deletes one row at a time, so an SQLException ends the loop with earlier rows
            // already gone.
            beans = getDao().queryForAll();
            for (SearchHistoryNewsBean bean : beans) {
                getDao().delete(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public SearchHistoryNewsBean saveKeyword(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            return null;
        }
        List<SearchHistoryNewsBean> allKeywords;
        try {
            // Passing false sorts timeMillis in descending order, so index 0 is the newest
            // keyword.
            allKeywords = getDao().queryBuilder().orderBy("timeMillis", false).query();
            for (int i = 0; i < allKeywords.size(); i++) {
                // The match is exact and case-sensitive; a repeated keyword returns null and keeps
                // its old timestamp.
                if (allKeywords.get(i).getKeyWords().equals(keyWords)) {
                    return null;
                }
            }
            List<SearchHistoryNewsBean> array = new ArrayList<>();
            // With seven rows, indexes 4 to 6 are deleted and the four newest stay; the insert
            // below brings the count back to five.
            if (allKeywords != null && allKeywords.size() >= 5) {
                array.add(allKeywords.get(0));
                array.add(allKeywords.get(1));
                array.add(allKeywords.get(2));
                array.add(allKeywords.get(3));
                for (int i = 4; i < allKeywords.size(); i++) {
                    getDao().delete(allKeywords.get(i));
                }
            }

            SearchHistoryNewsBean bean = new SearchHistoryNewsBean();
            bean.setTimes(0);
            bean.setKeyWords(keyWords);
            bean.setTimeMillis(System.currentTimeMillis());
            getDao().create(bean);
            return bean;
        } catch (Exception e) {
            // Any failure, including one during the trim, returns null, and rows already deleted
            // are not restored.
            ExCatch.catchUpLoad(e);
        }

        return null;
    }

    public void saveAll(List<SearchHistoryNewsBean> list) {
        if (list == null || list.size() == 0) {return ;}
        try {
            for (SearchHistoryNewsBean bean : list) {
                // Unlike saveKeyword, this does no duplicate check and no trim; a failure stops at
                // that bean.
                getDao().create(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<SearchHistoryNewsBean> getAll() {
        List<SearchHistoryNewsBean> beans = null;
        try {
            beans = getDao().queryBuilder().orderBy("timeMillis", false).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when the query fails, otherwise a list that may be empty.
        return beans;
    }
}
