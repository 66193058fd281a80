/*
 * A presenter over two separate lists, history and hot entries. Refresh takes an int type, history
 * entries are added by title, and they are removed by index.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SearchMusicHistoryBean;

import java.util.List;

public interface IMusicKeywordP {
    void refresh(int type);
    void loadMore();
    void insertHistory(String title);
    void deleteHistory(int index);
    List<SearchMusicHistoryBean> getHistoryList();
    List<SearchMusicHistoryBean> getHotList();
}
