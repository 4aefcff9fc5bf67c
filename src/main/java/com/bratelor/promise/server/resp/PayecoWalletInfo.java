/*
 * Describes one entry with a name, trade type, price, pay method, order number, time, icon and
 * receipt, mapped from JSON by Gson. Each accessor only reads or writes its own field.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayecoWalletInfo implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("tradeType")
    private String tradeType;
    /**
     * price is a primitive double, so it is 0.0 when absent, and decimal amounts such as 0.1 are
     * only approximated.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("payMethod")
    private String payMethod;
    @SerializedName("orderNo")
    private String orderNo;
    /**
     * time stays as the received string; no date parsing happens here.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("icon")
    private String icon;
    /**
     * Read from receipt or target, whichever the JSON has, and written back only as receipt. If
     * both keys appear, the later one in the object wins.
     */
    @SerializedName(value = "receipt", alternate = {"target"})
    private String receipt;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public double getPrice() {
        return price;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getTime() {
        return time;
    }

    public String getTradeType() {
        return tradeType;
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

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
