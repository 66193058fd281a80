/*
 * Declares loading banners for a given server code and reading back the loaded banner list.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.StudyBannerBean;

import java.util.List;

public interface IBannerListP {

    void loadBanners(int serverCode);

    List<StudyBannerBean> getBannerList();

}
