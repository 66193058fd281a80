package britenex.buddha.news.interf;

import britenex.buddha.entity.ZHCNewsBean;

import java.util.List;

/**
 * Presenter for one news channel: cached copy first, then pages from the server.
 */
public interface IZHChanP {
    void cancel();

    List<ZHCNewsBean> getList();

    void loadMore();

    void loadFromDb();

    void refresh();
}
