/*
 * Keeps a short search-keyword history on top of BaseDao, read newest first by timeMillis.
 * saveKeyword refuses a keyword that is already stored. Once the table holds five or more rows, it
 * trims the table to the four newest and then adds the new keyword. A save through it therefore
 * leaves at most five rows.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.exception.ExCatch;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchBookHistoryDao extends BaseDao<SearchBookHistoryBean> {

    private static final String TAG = "SearchBookHistoryDao";

    public SearchBookHistoryDao(Context context) {
        super(context, SearchBookHistoryBean.class);
    }

    @Override
    public void deleteAll() {
        try {
            // Reads all rows and removes them one at a time, instead of using the deleteAll of
            // BaseDao.
            List<SearchBookHistoryBean> beanList = getDao().queryForAll();
            for (SearchBookHistoryBean bean:
                 beanList) {
                getDao().delete(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public SearchBookHistoryBean saveKeyword(String word) {
        if (TextUtils.isEmpty(word)) {
            return null;
        }
        try {
            //查询是否已经存在此关键词，有就返回空
            List<SearchBookHistoryBean> beanList = getDao()
                    .queryBuilder().orderBy("timeMillis", false)
                    .query();

            // The match is exact and case-sensitive through String.equals. A repeated keyword
            // returns null and leaves its old row and time unchanged.
            for (int i=0;i<beanList.size();i++)
                if (beanList.get(i).getKeyWords().equals(word)){
                    return null;
                }

            List<SearchBookHistoryBean> tempList = new ArrayList<>();
            if (beanList != null && beanList.size() >= 5) {

                tempList.add(beanList.get(0));
                tempList.add(beanList.get(1));
                tempList.add(beanList.get(2));
                tempList.add(beanList.get(3));

                // With seven stored rows, indexes 4 to 6 (the three oldest) are deleted and four
                // remain, so the new row makes five.
                for (int i = 4; i < beanList.size(); i++) {
                    getDao().delete(beanList.get(i));
                }
            }

            SearchBookHistoryBean data = new SearchBookHistoryBean();
            // Times starts at 0 and timeMillis at the current time, which puts the new row first
            // in the newest-first order.
            data.setTimes(0);
            data.setKeyWords(word);
            data.setTimeMillis(System.currentTimeMillis());
            getDao().create(data);

            return data;

        } catch (Exception e) {
            // Any exception goes to ExCatch.catchUpLoad, and the method then returns null.
            ExCatch.catchUpLoad(e);
        }

        return null;
    }

    public void insertAll(List<SearchBookHistoryBean> beanList){

        if (beanList == null || beanList.size() == 0)
            return;

        try {
            for (SearchBookHistoryBean bean :
                    beanList) {
                getDao().create(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<SearchBookHistoryBean> queryAll() {

        List<SearchBookHistoryBean> data = null;
        try {
            // Newest first by timeMillis; null is returned if the query throws.
            data = getDao().queryBuilder().orderBy("timeMillis", false).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
