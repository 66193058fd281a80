package britenex.buddha.news.interf;

import britenex.buddha.entity.DtoNewsWithMediasBean;

import java.util.List;

/**
 * View callbacks for the news of one tag.
 */
public interface INewsTagV {
    /**
     * isNoData is true when the last page was short or failed, which ends paging.
     */
    void showList(List<DtoNewsWithMediasBean> list, boolean isNoData);

    void showEmpty();

    void showNoNetwork();
}
