/*
 * Request with an amount, a bound card number, a trade password and a summary.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayecoWithdrawReq implements Serializable {

    /**
     * The amount is a float, so a value such as 0.10 is held only as the nearest binary float, and
     * no range is checked.
     */
    @SerializedName("amount")
    private float amount;

    private String cardBindNo;

    /**
     * As in the pay request, the password field serializes under the key tradePassword rather than
     * its Java name.
     */
    @SerializedName("tradePassword")
    private String payPassword;

    private String summary;

    public float getAmount() {
        return amount;
    }

    public String getCardBindNo() {
        return cardBindNo;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getSummary() {
        return summary;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCardBindNo(String cardBindNo) {
        this.cardBindNo = cardBindNo;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
