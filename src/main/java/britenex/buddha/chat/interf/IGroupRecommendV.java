package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

/**
 * View side of the recommended groups.
 */
public interface IGroupRecommendV {
    void showLoading();

    void hideLoading();

    /**
     * isNoMore is true when no further groups follow.
     */
    void showRecommend(List<DtoGroupSimpleInfo> list, boolean isNoMore);
}
