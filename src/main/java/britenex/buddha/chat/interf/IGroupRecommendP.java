package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

/**
 * Presenter contract for the recommended groups.
 */
public interface IGroupRecommendP {
    /**
     * The list of recommended groups the presenter holds.
     */
    List<DtoGroupSimpleInfo> getRecommendList();

    void loadRecommend();

    void cancel();
}
