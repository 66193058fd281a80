/*
 * Result callbacks for the payment flow; each reports a success flag and a message, and three of
 * them also pass the returned merit owner, user or payment bean.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;

public interface ICapitalPayV {
    void onMeritOwnerResult(boolean isSuccess, String msg, MeritOwnerBean meritOwnerBean);

    void onPayError(boolean isSuccess, String msg);

    void onUserResult(boolean isSuccess, String msg, CapitalUserBean capitalUserBean);

    void onPayResult(boolean isSuccess, String msg, CapitalPayResultBean capitalPayResultBean);

}
