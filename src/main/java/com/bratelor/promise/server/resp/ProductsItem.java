/*
 * Represents one product in a list, with the annotated keys read from JSON by Gson. Its identity
 * is productId alone: equals and hashCode read only that id. Lists and sets therefore treat items
 * with the same id as duplicates even when their price or status differ.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class ProductsItem implements Serializable {
    /**
     * Has no annotation, so its JSON key follows the field name. Gson reads fields directly, so
     * the names of the isMyRecommend accessors do not matter to it.
     */
    private boolean isMyRecommend;
    private String productDesciption;
    @SerializedName("productId")
    private long productId;
    @SerializedName("productPic")
    private String productPic;
    /**
     * BigDecimal keeps the price exact, while rewardRate below stays a float.
     */
    @SerializedName("productPrice")
    private BigDecimal productPrice;
    @SerializedName("productTitle")
    private String productTitle;
    private float rewardRate;
    @SerializedName("status")
    private int status;
    @SerializedName("statusName")
    private String statusName;
    private long userId;

    /**
     * Uses instanceof rather than a class check, so a subclass instance with the same productId
     * also compares equal. Example: items with id 42 and prices 10 and 12 are equal, and a HashSet
     * keeps only the first one added.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ProductsItem)) return false;
        ProductsItem that = (ProductsItem) obj;
        return getProductId() == that.getProductId();
    }

    public String getProductDesciption() {
        return productDesciption;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductPic() {
        return productPic;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public float getRewardRate() {
        return rewardRate;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Hashes only productId, which matches equals, so equal items always produce the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getProductId());
    }

    public boolean isMyRecommend() {
        return isMyRecommend;
    }

    public void setMyRecommend(boolean myRecommend) {
        isMyRecommend = myRecommend;
    }

    public void setProductDesciption(String productDesciption) {
        this.productDesciption = productDesciption;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setRewardRate(float rewardRate) {
        this.rewardRate = rewardRate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
