/*
 * Describes one buy or sell entry: order number, the other party's id and name, a state code with
 * its display name, an image, payment methods, price, description, an exchange flag, title and
 * time. Gson fills the annotated fields from the JSON keys of the same names. image has no
 * annotation, so Gson maps it by its field name under the default policy. Only plain getters and
 * setters follow, with no checks.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SellerBuyItem implements Serializable {
    @SerializedName("orderSn")
    private String orderSn;
    @SerializedName("fromId")
    private long fromId;
    @SerializedName("fromName")
    private String fromName;
    @SerializedName("stateName")
    private String stateName;
    /**
     * state and stateName are separate fields, and nothing here keeps them consistent, so setting
     * one does not change the other.
     */
    @SerializedName("state")
    private String state;

    public String getOrderSn() {
        return orderSn;
    }

    public long getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getState() {
        return state;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String image;
    @SerializedName("payMethods")
    private List<String> payMethods;
    /**
     * BigDecimal keeps the price exact; Gson reads either a JSON number or a numeric string into
     * it and leaves it null when the key is missing.
     */
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("desc")
    private String desc;
    /**
     * The field is named isExchange, but its accessors are isExchange() and setExchange(boolean);
     * the annotation keeps the JSON key as isExchange.
     */
    @SerializedName("isExchange")
    private boolean isExchange;
    @SerializedName("title")
    private String title;
    @SerializedName("time")
    private String time;

    public String getImage() {
        return image;
    }

    public List<String> getPayMethods() {
        return payMethods;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isExchange() {
        return isExchange;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPayMethods(List<String> payMethods) {
        this.payMethods = payMethods;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExchange(boolean exchange) {
        isExchange = exchange;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
