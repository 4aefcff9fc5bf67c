/*
 * Carries one delegated-product record as Gson reads it from JSON: product fields (id, title,
 * desc, image, price), an order number, a buyer, a status, a distribution rate and amount, and a
 * list of addresses. It only stores and returns values, and no method computes or checks anything.
 * A JSON key that is absent leaves its field at the Java default of null, 0 or false.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ProductDelegated implements Serializable {
    private ArrayList<GeoAddressInfo> addresses;
    /**
     * The JSON key "buyerInfo" differs from the field name. Renaming the field keeps the mapping,
     * but changing the annotation value breaks it.
     */
    @SerializedName("buyerInfo")
    private User buyer;
    @SerializedName("desc")
    private String desc;
    /**
     * Has no annotation, so its JSON key follows the field name under Gson's default naming, and
     * renaming the field changes the key.
     */
    private BigDecimal distributionAmount;
    @SerializedName("distributionRate")
    private float distributionRate;
    @SerializedName("image")
    private String image;
    @SerializedName("isExchange")
    private boolean isExchange;
    @SerializedName("orderSn")
    private String orderSn;
    @SerializedName("price")
    private double price;
    @SerializedName("productId")
    private long productId;
    private String stateName;
    /**
     * The JSON key "state" fills status, while the unannotated stateName is a separate field; this
     * class never links the two.
     */
    @SerializedName("state")
    private String status;
    @SerializedName("time")
    private String time;
    @SerializedName("title")
    private String title;

    public ArrayList<GeoAddressInfo> getAddresses() {
        return addresses;
    }

    public User getBuyer() {
        return buyer;
    }

    public String getDesc() {
        return desc;
    }

    public BigDecimal getDistributionAmount() {
        return distributionAmount;
    }

    public float getDistributionRate() {
        return distributionRate;
    }

    public String getImage() {
        return image;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public double getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExchange() {
        return isExchange;
    }

    public void setAddresses(ArrayList<GeoAddressInfo> addresses) {
        this.addresses = addresses;
    }

    public void setBuyer(User buyer) {
        this.buyer = buyer;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDistributionAmount(BigDecimal distributionAmount) {
        this.distributionAmount = distributionAmount;
    }

    public void setDistributionRate(float distributionRate) {
        this.distributionRate = distributionRate;
    }

    /**
     * Gson reads and writes the isExchange field directly under the "isExchange" key rather than
     * going through this setter.
     */
    public void setExchange(boolean exchange) {
        isExchange = exchange;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
