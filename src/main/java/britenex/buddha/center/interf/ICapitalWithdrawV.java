/*
 * Callbacks for withdrawal and bank card loading, each with a success flag and message;
 * onWithdrawError carries no result bean.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.WithdrawResultBean;

public interface ICapitalWithdrawV {
    void onWithdrawResult(boolean isSuccess, WithdrawResultBean withdrawResultBean, String msg);

    void onBankCardResult(boolean isSuccess, BankCardBean bankCardBean, String msg);

    void onWithdrawError(boolean isSuccess, String msg);
}
