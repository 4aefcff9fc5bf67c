/*
 * Holds three balance figures that Gson reads from the balance, withdrawBalance and
 * availableBalance keys.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayecoBalanceRsp implements Serializable {
    /**
     * All three stay strings exactly as received. Comparing or adding them needs parsing first,
     * and a missing key leaves null.
     */
    @SerializedName("balance")
    private String balance;
    @SerializedName("withdrawBalance")
    private String withdrawBalance;
    @SerializedName("availableBalance")
    private String availableBalance;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getWithdrawBalance() {
        return withdrawBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setWithdrawBalance(String withdrawBalance) {
        this.withdrawBalance = withdrawBalance;
    }
}
