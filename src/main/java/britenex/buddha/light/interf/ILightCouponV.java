/*
 * Callbacks a coupon list screen implements to show loaded items with an end-of-data flag, an
 * empty state, or a no-network state.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightCouponBean;

import java.util.List;

public interface ILightCouponV {
    /**
     * 显示列表
     */
    void showList(List<LightCouponBean> list,boolean isEnd);

    /**
     * 显示空界面
     */
    void showEmpty();

    /**
     * 显示无网络界面
     */
    void showNoNetwork();
}
