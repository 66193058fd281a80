/*
 * Stores the music-search keyword history in the SearchMusicHistoryBean table, newest first,
 * through the dao from BaseDao. saveKeyword ignores empty keywords and keywords already stored.
 * When five or more rows exist, it deletes all but the four with the latest timeMillis, then
 * inserts the new keyword stamped with the current time, which caps the history at five. getAll
 * returns rows in that same descending order.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.SearchMusicHistoryBean;
import britenex.buddha.exception.ExCatch;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchMusicHistoryDao extends BaseDao<SearchMusicHistoryBean> {
    private static final String TAG = "SearchMusicHistoryDao";

    public SearchMusicHistoryDao(Context context) {
        super(context, SearchMusicHistoryBean.class);
    }

    @Override
    public void clearAll() {
        List<SearchMusicHistoryBean> beans;
        try {
            // Rows are removed one at a time, so a mid-loop SQLException leaves the table partly
            // cleared.
            beans = getDao().queryForAll();
            for (SearchMusicHistoryBean bean : beans) {
                getDao().delete(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public SearchMusicHistoryBean saveKeyword(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            return null;
        }
        List<SearchMusicHistoryBean> allKeywords;
        try {
            // Passing false orders timeMillis from newest to oldest, which is the order the trim
            // below assumes.
            allKeywords = getDao().queryBuilder().orderBy("timeMillis", false).query();
            for (int i = 0; i < allKeywords.size(); i++) {
                // Uses an exact, case-sensitive comparison; a keyword already stored is not
                // re-dated and the method returns null.
                if (allKeywords.get(i).getKeyWords().equals(keyWords)) {
                    return null;
                }
            }
            List<SearchMusicHistoryBean> array = new ArrayList<>();
            // With six stored rows, only index 4 and index 5 are deleted, so four remain and the
            // new row makes five.
            if (allKeywords != null && allKeywords.size() >= 5) {
                array.add(allKeywords.get(0));
                array.add(allKeywords.get(1));
                array.add(allKeywords.get(2));
                array.add(allKeywords.get(3));
                for (int i = 4; i < allKeywords.size(); i++) {
                    getDao().delete(allKeywords.get(i));
                }
            }

            SearchMusicHistoryBean bean = new SearchMusicHistoryBean();
            bean.setTimes(0);
            bean.setKeyWords(keyWords);
            bean.setTimeMillis(System.currentTimeMillis());
            getDao().create(bean);
            return bean;
        } catch (Exception e) {
            // Every failure path returns null, and deletions made before the failure remain.
            ExCatch.catchUpLoad(e);
        }

        return null;
    }

    public void saveAll(List<SearchMusicHistoryBean> list) {
        if (list == null || list.size() == 0) {return ;}
        try {
            for (SearchMusicHistoryBean bean : list) {
                // Inserts as given, skipping the duplicate check and the five-row cap; the first
                // failure stops the rest.
                getDao().create(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<SearchMusicHistoryBean> getAll() {
        List<SearchMusicHistoryBean> beans = null;
        try {
            beans = getDao().queryBuilder().orderBy("timeMillis", false).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if the query throws.
        return beans;
    }
}
