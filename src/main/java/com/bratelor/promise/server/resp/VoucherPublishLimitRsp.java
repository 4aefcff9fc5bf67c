/*
 * Reports voucher publishing limits as exact BigDecimal values: total, available and the largest
 * allowed face value.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class VoucherPublishLimitRsp implements Serializable {
    /**
     * Null when the key is absent, so comparisons against total or available need a null check
     * first.
     */
    @SerializedName("total")
    private BigDecimal total;
    @SerializedName("available")
    private BigDecimal available;
    /**
     * No annotation, so it is read from the key "priceLimit".
     */
    private BigDecimal priceLimit;//代金券最大面额

    public BigDecimal getAvailable() {
        return available;
    }

    public BigDecimal getPriceLimit() {
        return priceLimit;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setAvailable(BigDecimal available) {
        this.available = available;
    }

    public void setPriceLimit(BigDecimal priceLimit) {
        this.priceLimit = priceLimit;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
