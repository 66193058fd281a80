package britenex.buddha.entity;

import java.io.Serializable;

/**
 * An amount offered for choice in a donation.
 */
public class MoneyBean implements Serializable {
    private int money;

    public MoneyBean() {
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
