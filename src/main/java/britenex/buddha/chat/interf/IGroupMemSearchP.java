package britenex.buddha.chat.interf;

import britenex.buddha.master.bean.GroupBean;

import java.util.List;

/**
 * Presenter contract for searching the members of one group, page by page.
 */
public interface IGroupMemSearchP {
    void search(String keyword);

    /**
     * Takes the keyword of the search whose results it extends.
     */
    void loadMore(String keyword);

    List<GroupBean> getList();

    void cancel();
}
