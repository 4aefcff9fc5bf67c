/*
 * Holds one offer: a title, a description, a picture list, a price, a productId, the publishing
 * User, a trust index and level, and a creation time both as a long and as text. Every field is
 * bound to its JSON key by annotation.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OffersItem implements Serializable {

    /**
     * createdAt and createdTime are separate fields; setting one does not update the other.
     */
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("desc")
    private String desc;
    /**
     * The list is held by reference, so the caller's later edits to it show up in this object.
     */
    @SerializedName("pictures")
    private List<String> pictures;
    /**
     * BigDecimal keeps the price exact; it is null when the key is absent.
     */
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("productId")
    private long productId;
    /**
     * publisher is a nested User object and is null when the key is absent.
     */
    @SerializedName("publisher")
    private User publisher;
    @SerializedName("title")
    private String title;
    /**
     * Both trust values are int, unlike the long trustIndex in ExchangeVoucher.
     */
    @SerializedName("trustIndex")
    private int trustIndex;
    @SerializedName("trustLevel")
    private int trustLevel;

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

    public User getPublisher() {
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

    public void setPublisher(User publisher) {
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
