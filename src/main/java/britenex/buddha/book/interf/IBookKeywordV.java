/*
 * Callbacks to show hot and history keyword lists with a more-pages flag, their empty states, and
 * a no-network state for hot keywords.
 */
package britenex.buddha.book.interf;

import britenex.buddha.entity.SearchBookHistoryBean;

import java.util.List;

public interface IBookKeywordV {
   void refrashUIHotKey(List<SearchBookHistoryBean> list, boolean hasMore);
    void refrashUIHistoryKey(List<SearchBookHistoryBean> list,boolean hasMore);
    void showEmptyHotKey();
    void showEmptyHistorykey();
    void noNetWorkHotKey();

}
