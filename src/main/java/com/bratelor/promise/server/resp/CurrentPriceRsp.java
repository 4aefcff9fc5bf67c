/*
 * Wraps a single current price parsed from JSON.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;
import java.math.BigDecimal;

public class CurrentPriceRsp implements Serializable {
    /*{"currentPrice":1.200000}*/

    private BigDecimal currentPrice;

    /**
     * Falls back to 0.1 when the price is missing, zero or negative. For example, a parsed 0 or -1
     * returns 0.1, while 1.2 returns 1.2.
     */
    public BigDecimal getCurrentPrice() {
        if(currentPrice == null || currentPrice.compareTo(BigDecimal.ZERO) <= 0){
            return new BigDecimal("0.1");
        }
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }
}
