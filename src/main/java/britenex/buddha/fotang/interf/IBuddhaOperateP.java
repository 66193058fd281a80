/*
 * Presenter contract for loading, refreshing, saving and removing Buddha entries, and for toggling
 * a progress indicator.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.GDBuddhaBean;

/**
 * Presenter - 供奉佛菩萨的增删操作
 */
public interface IBuddhaOperateP {
    void refresh();
    void loadBuddhaList();
    void saveBuddha(GDBuddhaBean buddha);
    void removeBuddha(int fbeId);
    void showProgress(boolean show);

}
