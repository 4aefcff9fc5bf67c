/*
 * Describes one wallet entry with its amount, label, icon, time, type and related order number.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class WalletDetails implements Serializable {
    /**
     * Kept as BigDecimal to avoid rounding; null when the key is missing.
     */
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    /**
     * Primitive long, so a missing timestamp reads as 0; its unit is not set here.
     */
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Raw type string with no check against any fixed set of values.
     */
    @SerializedName("type")
    private String type;
    /**
     * May be null when the entry has no order.
     */
    @SerializedName("orderNo")
    private String orderNo;

    public WalletDetails() {
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
