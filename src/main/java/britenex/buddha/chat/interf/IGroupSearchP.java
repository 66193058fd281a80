package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

/**
 * Presenter contract for searching groups by keyword.
 */
public interface IGroupSearchP {
    List<DtoGroupSimpleInfo> getResults();

    void search(String keyword);

    /**
     * Takes the keyword of the search being continued.
     */
    void loadMore(String key);

    void cancel();
}
