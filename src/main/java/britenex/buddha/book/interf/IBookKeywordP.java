/*
 * Pages keyword lists, returns history and hot lists, and inserts history entries by keyword or
 * deletes them by id.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.SearchBookHistoryBean;

import java.util.List;

public interface IBookKeywordP {
    void refresh(int pageNumber);
    void loadMore();
    List<SearchBookHistoryBean> getHistoryList();
    List<SearchBookHistoryBean> getHotList();

    void insertHistory(String key);

    void deleteHistory(int keyId);
}
