package britenex.buddha.chat.interf;

import britenex.buddha.master.bean.GroupBean;

import java.util.List;

/**
 * View side of the group member search.
 */
public interface IGroupMemSearchV {
    /**
     * noMore is true when no further page follows.
     */
    void showSearchResult(List<GroupBean> list, boolean noMore);

    void showSearchEmpty();

    /** No results and no network. */
    void showSearchNoResult();
}
