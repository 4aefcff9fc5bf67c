/*
 * Holds a quantity and a unit price for selling, both as BigDecimal so decimal values keep their
 * exact scale through Gson.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class SellScroreRequest implements Serializable {
    /**
     * Either value is null when its key is absent, so check both before multiplying them.
     */
    @SerializedName(value = "sellCount")
     private BigDecimal sellCount;
    @SerializedName(value = "sellPrice")
     private BigDecimal sellPrice;

    public BigDecimal getSellCount() {
        return sellCount;
    }

    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public void setSellCount(BigDecimal sellCount) {
        this.sellCount = sellCount;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }
}
