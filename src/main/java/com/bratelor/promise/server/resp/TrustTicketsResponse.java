/*
 * Describes a trust-ticket product as read from JSON: trust values, balance, exchange count, text,
 * pictures, buy limit, price and creation stamps. currentSku has no annotation, and the caller can
 * set it through setCurrentSku. Once it is set, getCanExchange reports that SKU's value instead of
 * the one from JSON. Order matters: reading canExchange before a SKU is chosen gives the JSON
 * count, and reading it afterwards gives the SKU's count.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.ProductSKU;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TrustTicketsResponse implements Serializable {
    @SerializedName("trustIndex")
    private int trustIndex;
    @SerializedName("balance")
    private long balance;
    /**
     * Raw count from JSON; read it through getCanExchange, which may return the current SKU's
     * count instead.
     */
    @SerializedName("canExchange")
    private long canExchange;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("productId")
    private long productId;
    @SerializedName("pictures")
    private List<String> pictures;
    @SerializedName("buyLimit")
    private long buyLimit;
    @SerializedName("trustLevel")
    private int trustLevel;
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("createdAt")
    private long createdAt;
    private ProductSKU currentSku;
    @SerializedName("createdTime")
    private String createdTime;

    public int getTrustIndex() {
        return trustIndex;
    }

    public long getBalance() {
        return balance;
    }

    public long getCanExchange() {
        // Chooses the source at call time. E.g. with canExchange 10 and no SKU it returns 10;
        // after setCurrentSku with a SKU whose getCanExchange gives 3 it returns 3; and
        // setCurrentSku(null) brings back 10.
        return currentSku == null ? canExchange : currentSku.getCanExchange();
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public long getProductId() {
        return productId;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public long getBuyLimit() {
        return buyLimit;
    }

    public int getTrustLevel() {
        return trustLevel;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setTrustIndex(int trustIndex) {
        this.trustIndex = trustIndex;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /**
     * Changes only the stored fallback; while a SKU is set, getCanExchange keeps returning the
     * SKU's count.
     */
    public void setCanExchange(long canExchange) {
        this.canExchange = canExchange;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setBuyLimit(long buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setTrustLevel(int trustLevel) {
        this.trustLevel = trustLevel;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public ProductSKU getCurrentSku() {
        return currentSku;
    }

    public void setCurrentSku(ProductSKU currentSku) {
        this.currentSku = currentSku;
    }
}
