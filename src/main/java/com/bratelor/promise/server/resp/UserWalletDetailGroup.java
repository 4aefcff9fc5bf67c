/*
 * Carries one month of wallet activity: a month label, income and outgoing totals, and the entries
 * that make them up.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UserWalletDetailGroup implements Serializable {
    @SerializedName("monthName")
    private String monthName;
    /**
     * BigDecimal keeps the amounts exact; if the key is missing the value stays null, not zero, so
     * callers must check before doing arithmetic.
     */
    @SerializedName("in")
    private BigDecimal in;
    @SerializedName("out")
    private BigDecimal out;
    /**
     * Read from "list" or "details"; null when neither key is sent.
     */
    @SerializedName(value = "list", alternate = {"details"})
    private List<WalletDetails> details;

    public UserWalletDetailGroup() {
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<WalletDetails> getDetails() {
        return details;
    }

    public BigDecimal getIn() {
        return in;
    }

    public String getMonthName() {
        return monthName;
    }

    public BigDecimal getOut() {
        return out;
    }

    public void setDetails(List<WalletDetails> details) {
        this.details = details;
    }

    public void setIn(BigDecimal in) {
        this.in = in;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setOut(BigDecimal out) {
        this.out = out;
    }
}
