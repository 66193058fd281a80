/*
 * Contract for a paged coupon list: read held items, load the next page, or restart.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightCouponBean;

import java.util.List;

public interface ILightCouponP {
    List<LightCouponBean> getList();
    void loadMore();
    void refresh();
}
