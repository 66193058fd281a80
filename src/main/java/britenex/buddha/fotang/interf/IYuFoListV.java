/*
 * View callbacks for the bath list: show loading, deliver a page with its has-next flag, hide
 * loading.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BathBuddhaItemBean;

import java.util.List;

public interface IYuFoListV {
    void showLoading12();
    void showBathList(List<BathBuddhaItemBean> data, boolean hasNext);
    void hideLoading();
}
