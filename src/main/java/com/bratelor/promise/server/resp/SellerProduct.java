/*
 * Describes a product published by a seller: text, price, pictures, trade modes, addresses,
 * creation stamps, trust values, publisher and product id. Most fields are bound to JSON keys by
 * Gson's @SerializedName, but transcationModes and addresses carry no name annotation.
 * transcationModes is also marked with Room's @TypeConverters, so when Room stores this type it
 * converts that list through ZConverters.
 */
package com.bratelor.promise.server.resp;

import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.room.ZConverters;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SellerProduct implements Serializable {
    @SerializedName("desc")
    private String desc;
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("pictures")
    private List<String> pictures;
    @TypeConverters(ZConverters.class)
    private List<Integer> transcationModes;
    private List<GeoAddressInfo> addresses;
    /**
     * createdAt and createdTime are filled from their own keys, and no code here derives one from
     * the other.
     */
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("createdTime")
    private String createdTime;
    /**
     * Primitive int, so a missing key leaves 0 rather than null; the same holds for trustIndex,
     * createdAt and productId.
     */
    @SerializedName("trustLevel")
    private int trustLevel;
    @SerializedName("publisher")
    private Publisher publisher;
    @SerializedName("trustIndex")
    private int trustIndex;
    @SerializedName("title")
    private String title;
    @SerializedName("productId")
    private long productId;

    public String getDesc() {
        return desc;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public List<Integer> getTranscationModes() {
        return transcationModes;
    }

    public List<GeoAddressInfo> getAddresses() {
        return addresses;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getTrustLevel() {
        return trustLevel;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public int getTrustIndex() {
        return trustIndex;
    }

    public String getTitle() {
        return title;
    }

    public long getProductId() {
        return productId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setTranscationModes(List<Integer> transcationModes) {
        this.transcationModes = transcationModes;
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

    public void setTrustLevel(int trustLevel) {
        this.trustLevel = trustLevel;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public void setTrustIndex(int trustIndex) {
        this.trustIndex = trustIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
