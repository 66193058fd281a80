package britenex.buddha.news.interf;

import britenex.buddha.entity.NewsBean;

import java.util.List;

/**
 * View callbacks for news search results.
 */
public interface INewsSearchListV {
    /**
     * noMore is true when the last page was short or failed; list is the presenter's growing list.
     */
    void showList(List<NewsBean> list, boolean noMore);

    void showEmpty();

    void showNoNetwork();
}
