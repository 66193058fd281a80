package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

/**
 * View side of the group search.
 */
public interface IGroupSearchV {
    /**
     * nomore is true when no further page follows.
     */
    void showResults(List<DtoGroupSimpleInfo> results, boolean nomore);

    void showNetworkError();

    void showSearchEmpty();
}
