/*
 * Serializable data holder for bank card details, with bank name, branch, an int city value,
 * account holder name and account number, each with a plain getter and setter. Setters store
 * values as given, without checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class BankCardBean implements Serializable {

    private String BankName;
    private String BranchBank;
    private int BankCity;
    private String UserName;
    private String BankAccount;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBranchBank() {
        return BranchBank;
    }

    public void setBranchBank(String BranchBank) {
        this.BranchBank = BranchBank;
    }

    public int getBankCity() {
        return BankCity;
    }

    public void setBankCity(int BankCity) {
        this.BankCity = BankCity;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String BankAccount) {
        this.BankAccount = BankAccount;
    }
}
