/*
 * Declares two display hooks: one for a loading state that takes a finish flag, and one that shows
 * banners along with a server code.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.StudyBannerBean;

import java.util.List;

public interface IBannerListV {

    void showLoading2(boolean isFinish);

    void showBanners(List<StudyBannerBean> data, int serverCode);

}
