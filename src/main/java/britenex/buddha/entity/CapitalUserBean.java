/*
 * Serializable holder for one row of per-user money figures. It holds integer amounts, two time
 * values kept as plain strings, and ids that tie it to a user and a recharge log entry. Every
 * field has a plain getter and setter, and no method checks or derives one amount from another, so
 * callers must keep any relation between the totals.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class CapitalUserBean implements Serializable {

    /**
     * All int fields start at 0 and both time strings start at null until a setter runs, so a
     * fresh bean cannot tell a real 0 from a value never set.
     */
    private int Id;
    private int UserId;
    private int TotalMoney;
    private int CanDistillMoney;
    private int ChargeTotalMoney;
    private int GiveTotalMoney;
    private int AvailableMoney;
    private int AvailableGiveMoney;
    private String CreateTime;
    private String UpdateTime;
    private int LastRechargeLogId;

    public int getAvailableGiveMoney() {
        return AvailableGiveMoney;
    }

    public int getAvailableMoney() {
        return AvailableMoney;
    }

    public int getCanDistillMoney() {
        return CanDistillMoney;
    }

    public int getChargeTotalMoney() {
        return ChargeTotalMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getGiveTotalMoney() {
        return GiveTotalMoney;
    }

    public int getId() {
        return Id;
    }

    public int getLastRechargeLogId() {
        return LastRechargeLogId;
    }

    public int getTotalMoney() {
        return TotalMoney;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getUserId() {
        return UserId;
    }

    /**
     * Only this setter returns the bean itself, so it can open a chain such as
     * bean.setAvailableGiveMoney(5).setAvailableMoney(3). The chain ends there, because every
     * other setter returns void.
     */
    public CapitalUserBean setAvailableGiveMoney(int availableGiveMoney) {
        AvailableGiveMoney = availableGiveMoney;
        return this;
    }

    public void setAvailableMoney(int availableMoney) {
        AvailableMoney = availableMoney;
    }

    public void setCanDistillMoney(int canDistillMoney) {
        CanDistillMoney = canDistillMoney;
    }

    public void setChargeTotalMoney(int chargeTotalMoney) {
        ChargeTotalMoney = chargeTotalMoney;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setGiveTotalMoney(int giveTotalMoney) {
        GiveTotalMoney = giveTotalMoney;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLastRechargeLogId(int lastRechargeLogId) {
        LastRechargeLogId = lastRechargeLogId;
    }

    public void setTotalMoney(int totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
