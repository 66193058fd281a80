/*
 * Payment contract: submit with amount, count, passid, remark, pay type, ispub and order id; load
 * payer and merit owner; cancel.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.MeritOwnerBean;

public interface ICapitalPayP {
    void submitPayment(int goods_amount, int goods_num, int passid, String remark,
                       int payType, int ispub, String orderId);

    void loadPayUser();

    void loadMeritOwner(MeritOwnerBean beanNew);

    void cancelPayment();
}
