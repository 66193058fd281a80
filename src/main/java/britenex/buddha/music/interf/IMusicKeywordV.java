/*
 * View callbacks that deliver the history and hot lists separately, each with a no-more paging
 * flag, plus empty and error signals.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SearchMusicHistoryBean;

import java.util.List;

public interface IMusicKeywordV {
    void showEmpty();
    void showError();
    void showHistory(List<SearchMusicHistoryBean> musicList, boolean nomore);
    void showHotList(List<SearchMusicHistoryBean> musicList, boolean nomore);
}
