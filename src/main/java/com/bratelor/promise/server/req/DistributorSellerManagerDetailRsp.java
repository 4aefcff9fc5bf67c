/*
 * Extends BaseUser with per-user figures: buy, completed and refund counts, and a cumulative
 * amount. It also holds a last source name and a ProductDelegated entry. Every figure is kept as a
 * string rather than a number.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.resp.ProductDelegated;

import java.io.Serializable;

public class DistributorSellerManagerDetailRsp extends BaseUser implements Serializable {


    /**
     * The counts and the amount arrive as strings, so any arithmetic or comparison on them needs
     * parsing first.
     */
    @SerializedName("buyNum")
    private String buyNum;

    @SerializedName("completedNum")
    private String completedNum;

    @SerializedName("cumulativeAmount")
    private String cumulativeAmount;

    /**
     * The only field here without a SerializedName annotation, so Gson maps it by its field name,
     * lastFromName, subject to any naming policy in use.
     */
    private String lastFromName;

    @SerializedName("productInfo")
    private ProductDelegated productInfo;

    @SerializedName("refundNum")
    private String refundNum;

    public String getBuyNum() {
        return buyNum;
    }

    public String getCompletedNum() {
        return completedNum;
    }

    public String getCumulativeAmount() {
        return cumulativeAmount;
    }

    public String getLastFromName() {
        return lastFromName;
    }

    /**
     * Holds the nested ProductDelegated object as deserialized; it stays null when the payload has
     * no productInfo.
     */
    public ProductDelegated getProductInfo() {
        return productInfo;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setCompletedNum(String completedNum) {
        this.completedNum = completedNum;
    }

    public void setCumulativeAmount(String cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    public void setLastFromName(String lastFromName) {
        this.lastFromName = lastFromName;
    }

    public void setProductInfo(ProductDelegated productInfo) {
        this.productInfo = productInfo;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }
}
