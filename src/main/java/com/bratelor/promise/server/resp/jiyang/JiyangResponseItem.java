/*
 * One trade record: the base amount as a string, a ledger close time, and a price kept as a
 * numerator and denominator pair that getCurrentPrice turns into a decimal.
 */
package com.bratelor.promise.server.resp.jiyang;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

public class JiyangResponseItem {

    private String base_amount;
    private JiyangResponsePriceItem price;
    private Date ledger_close_time;

    public JiyangResponsePriceItem getPrice() {
        return price;
    }

    public void setPrice(JiyangResponsePriceItem price) {
        this.price = price;
    }

    public Date getLedger_close_time() {
        return ledger_close_time;
    }

    public void setLedger_close_time(Date ledger_close_time) {
        this.ledger_close_time = ledger_close_time;
    }

    public String getBase_amount() {
        return base_amount;
    }

    public void setBase_amount(String base_amount) {
        this.base_amount = base_amount;
    }

    /**
     * Divides n by d to scale 7 with HALF_EVEN rounding, e.g. n=1, d=3 gives 0.3333333 and n=5,
     * d=8 gives 0.6250000; a null price or part throws NullPointerException, and d of zero throws
     * ArithmeticException.
     */
    public BigDecimal getCurrentPrice() {
        return price.getN().divide(price.getD(), 7, RoundingMode.HALF_EVEN);
    }
}
