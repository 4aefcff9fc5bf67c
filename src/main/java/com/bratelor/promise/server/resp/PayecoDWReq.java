/*
 * Request body holding a bound card number, an amount, a trade password and a summary, which Gson
 * writes under the annotated keys.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayecoDWReq implements Serializable {
    @SerializedName("cardBindNo")
    private String cardBindNo;
    /**
     * amount is a boxed Double, so it may be null, and Gson leaves null fields out of its output
     * unless the instance is set to serialize nulls. As a binary double, a value such as 0.1 is
     * not held exactly.
     */
    @SerializedName("amount")
    private Double amount;
    @SerializedName("tradePassword")
    private String tradePassword;
    @SerializedName("summary")
    private String summary;

    public Double getAmount() {
        return amount;
    }

    public String getCardBindNo() {
        return cardBindNo;
    }

    public String getSummary() {
        return summary;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCardBindNo(String cardBindNo) {
        this.cardBindNo = cardBindNo;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }
}
