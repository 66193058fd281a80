/*
 * Exposes the recommended groups as a list, with separate calls to load them, reload them and stop
 * pending work.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

/**
 * Presenter contract for the recommended-group screen.
 */
public interface IPresenterRecommend {
    List<DtoGroupSimpleInfo> getRecommendList();

    void loadRecommend();

    void refreshRecommend();

    void cancel();
}
