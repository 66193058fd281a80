/*
 * Serializable holder for two int switches, IsOpenDistill and IsOpenPay, named like the sample
 * keys. Both read 0 until set, and any int is accepted without a check.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class SystemPaySetBean implements Serializable {

    /**
     * IsOpenDistill : 0
     * IsOpenPay : 0
     */

    private int IsOpenDistill;
    private int IsOpenPay;

    public int getIsOpenDistill() {
        return IsOpenDistill;
    }

    public int getIsOpenPay() {
        return IsOpenPay;
    }

    public void setIsOpenDistill(int IsOpenDistill) {
        this.IsOpenDistill = IsOpenDistill;
    }

    public void setIsOpenPay(int IsOpenPay) {
        this.IsOpenPay = IsOpenPay;
    }
}
