/*
 * Holds a price as two BigDecimal parts; JiyangResponseItem.getCurrentPrice divides n by d, so d
 * must be nonzero there.
 */
package com.bratelor.promise.server.resp.jiyang;

import java.math.BigDecimal;

public class JiyangResponsePriceItem {

    private BigDecimal n;
    private BigDecimal d;

    public BigDecimal getD() {
        return d;
    }

    public BigDecimal getN() {
        return n;
    }

    public void setD(BigDecimal d) {
        this.d = d;
    }

    public void setN(BigDecimal n) {
        this.n = n;
    }
}
