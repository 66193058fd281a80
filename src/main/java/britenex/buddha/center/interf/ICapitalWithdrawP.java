/*
 * Withdrawal contract: load card and fee, and withdraw an int price to a card id.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.BankCardBean;

public interface ICapitalWithdrawP {
    BankCardBean getBankCard();

    void withdraw(int price, int bankCardId);

    void loadWithdrawFee(String price);

    void loadBankCard();

}
