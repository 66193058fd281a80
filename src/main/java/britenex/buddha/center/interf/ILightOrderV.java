/*
 * Single callback reporting an order result, message and OrderResultBean.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.OrderResultBean;

public interface ILightOrderV {
    void onOrderResult(boolean isSuccess, String msg, OrderResultBean orderResultBean);
}
