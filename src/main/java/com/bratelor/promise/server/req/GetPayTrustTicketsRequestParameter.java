/*
 * Request that gives a buyer id and a total fee, with both JSON keys fixed by Gson annotations.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetPayTrustTicketsRequestParameter implements Serializable {

    @SerializedName("buyerId")
    private long buyerId;

    /**
     * BigDecimal keeps the fee exact in decimal, unlike a float, and it is null until setTotalFee
     * is called.
     */
    @SerializedName("totalFee")
    private BigDecimal totalFee;

    public long getBuyerId() {
        return buyerId;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }
}
