/*
 * Carries an amount, a message and an order serial number under the JSON keys amount, message and
 * orderSn, for Gson to read or write.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartServiceRequestParameter implements Serializable {
    /**
     * amount is a long, so it holds whole numbers only; an unset amount is 0.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("message")
    private String message;
    @SerializedName("orderSn")
    private String orderSn;

    public long getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}
