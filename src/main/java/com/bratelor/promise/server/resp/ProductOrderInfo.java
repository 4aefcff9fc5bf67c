/*
 * Extends OrderResponse with buyer and seller details for a product order: names, buyer id and
 * avatar, trust levels, a composite score, a creation time and an exchange voucher. Gson maps the
 * annotated keys, and the other fields follow their field names. toString puts the parent's text
 * before its own fields.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductOrderInfo extends OrderResponse implements Serializable {
    private String buyerAvatar;
    @SerializedName("buyerId")
    private long buyerId;
    @SerializedName("buyerName")
    private String buyerName;
    private int buyerTrustLevel;
    private int compositeScore;
    private long createdAt;
    @SerializedName("exchangeVoucher")
    private ExchangeVoucher exchangeVoucher;
    @SerializedName("sellerName")
    private String sellerName;
    private int sellerTrustLevel;

    public String getBuyerAvatar() {
        return buyerAvatar;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public int getBuyerTrustLevel() {
        return buyerTrustLevel;
    }

    public int getCompositeScore() {
        return compositeScore;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public ExchangeVoucher getExchangeVoucher() {
        return exchangeVoucher;
    }

    public String getSellerName() {
        return sellerName;
    }

    public int getSellerTrustLevel() {
        return sellerTrustLevel;
    }

    public void setBuyerAvatar(String buyerAvatar) {
        this.buyerAvatar = buyerAvatar;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerTrustLevel(int buyerTrustLevel) {
        this.buyerTrustLevel = buyerTrustLevel;
    }

    public void setCompositeScore(int compositeScore) {
        this.compositeScore = compositeScore;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setExchangeVoucher(ExchangeVoucher exchangeVoucher) {
        this.exchangeVoucher = exchangeVoucher;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSellerTrustLevel(int sellerTrustLevel) {
        this.sellerTrustLevel = sellerTrustLevel;
    }

    /**
     * Appends the parent's text, then a "ProductOrderInfo{" block with seller name, buyer id,
     * buyer name, buyer trust level, createdAt and the voucher. buyerAvatar, compositeScore and
     * sellerTrustLevel are not printed. Example: parent text "X", seller "A", buyer 7 "B", level
     * 2, createdAt 0 and no voucher give "XProductOrderInfo{, sellerName='A', buyerId=7,
     * buyerName='B', buyerTrustLevel=2, createdAt=0, exchangeVoucher=null}".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("ProductOrderInfo{");
        sb.append(", sellerName='").append(sellerName).append('\'');
        sb.append(", buyerId=").append(buyerId);
        sb.append(", buyerName='").append(buyerName).append('\'');
        sb.append(", buyerTrustLevel=").append(buyerTrustLevel);
        sb.append(", createdAt=").append(createdAt);
        sb.append(", exchangeVoucher=").append(exchangeVoucher);
        sb.append('}');
        return sb.toString();
    }
}
