/*
 * Order contract: submit with amount, count, passid and remark; create from text; return the
 * order.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.OrderResultBean;

public interface IOrderP {
    void submitOrder(int goods_amount, int goods_num, int passid, String remark);

    OrderResultBean getOrder();

    void createOrder(String text);
}
