/*
 * Order contract whose submitOrder takes an OrderLightPostBean where IOrderP takes an int passid.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.OrderLightPostBean;
import britenex.buddha.entity.OrderResultBean;

public interface ILightOrderP {
    OrderResultBean getOrder();

    void createOrder(String text);

    void submitOrder(int goods_amount, int goods_num, OrderLightPostBean text, String remark);

}
