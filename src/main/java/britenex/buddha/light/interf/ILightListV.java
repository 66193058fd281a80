/*
 * View callbacks for an item list: items with a refresh flag, an empty state, or a no-network
 * state.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightItemInfoBean;

import java.util.List;

public interface ILightListV {

    void showNoNetwork();

    void showList(List<LightItemInfoBean> list, boolean isRefresh);

    void showEmpty();

}
