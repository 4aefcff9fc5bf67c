/*
 * Models a product as a buyer sees it, parsed from JSON by Gson: identifiers, text, price, trust
 * figures, pictures, the publisher and a list of geographic addresses. The class only stores what
 * the server sends. Each getter returns its field as parsed, with no defaults, so missing objects
 * and lists come back null and missing numbers come back as zero.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class BuyerProduct implements Serializable {

    /**
     * createdAt : 1501659692966
     * createdTime : 2017-08-02 11:41:32
     * desc : sdfsf
     * productId : 1502381095986
     * trustLevel : 10
     * trustIndex : 100
     * price : 0.1
     * title : 测试支付定金9
     */

    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("desc")
    private String desc;
    @SerializedName("productId")
    private long productId;
    /**
     * trustLevel and trustIndex are two separate integers from the server, and nothing here
     * relates one to the other.
     */
    @SerializedName("trustLevel")
    private int trustLevel;
    @SerializedName("trustIndex")
    private int trustIndex;
    /**
     * BigDecimal keeps the price exact as sent, for example 0.1 in the sample.
     */
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("title")
    private String title;
    @SerializedName("pictures")
    private List<String> pictures;
    @SerializedName("publisher")
    private Publisher publisher;

    /**
     * Unannotated, so Gson matches it to the key addresses by its field name. It stays null when
     * that key is missing.
     */
    private List<GeoAddressInfo> addresses;

    public List<GeoAddressInfo> getAddresses() {
        return addresses;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public String getTitle() {
        return title;
    }

    public int getTrustIndex() {
        return trustIndex;
    }

    public int getTrustLevel() {
        return trustLevel;
    }

    public void setAddresses(List<GeoAddressInfo> addresses) {
        this.addresses = addresses;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrustIndex(int trustIndex) {
        this.trustIndex = trustIndex;
    }

    public void setTrustLevel(int trustLevel) {
        this.trustLevel = trustLevel;
    }


}
