package britenex.buddha.news.interf;

import britenex.buddha.entity.ZHCNewsBean;

import java.util.List;

/**
 * View callbacks for one news channel.
 */
public interface IZHChanV {
    void showList(List<ZHCNewsBean> list, boolean hasMore);

    void showEmpty();

    void showNoNetwork();
}
