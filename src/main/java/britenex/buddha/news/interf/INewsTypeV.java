package britenex.buddha.news.interf;

import britenex.buddha.entity.NewsBean;

import java.util.List;

/**
 * View callbacks for the news of one type.
 */
public interface INewsTypeV {
    /**
     * NewsTypePresenter passes true when the last page was short or empty, and false for the
     * cached list.
     */
    void showList(List<NewsBean> list, boolean hasMore);

    void showEmpty();

    void showNoNetwork();
}
