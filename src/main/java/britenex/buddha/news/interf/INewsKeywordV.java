package britenex.buddha.news.interf;

import britenex.buddha.entity.SearchHistoryNewsBean;

import java.util.List;

/**
 * View callbacks for the news-search keyword lists: hot keywords from the server and the local
 * search history.
 */
public interface INewsKeywordV {
    /**
     * NewsKeywordPresenter passes its own list instances and hasMore false.
     */
    void refrashUIHotKey(List<SearchHistoryNewsBean> list, boolean hasMore);

    void refrashUIHistoryKey(List<SearchHistoryNewsBean> list, boolean hasMore);

    void showEmptyHotKey();

    void showEmptyHistorykey();

    /**
     * Called only when no hot keywords are held and the network is down.
     */
    void noNetWorkHotKey();
}
