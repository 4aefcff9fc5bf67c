/*
 * Holds one offerID as a BigDecimal, keyed by its field name since it has no annotation, so any
 * numeric value arrives unrounded.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;
import java.math.BigDecimal;

public class OfferId implements Serializable {
    /**
     * offerID : 0
     */

    private BigDecimal offerID;

    public BigDecimal getOfferID() {
        return offerID;
    }

    public void setOfferID(BigDecimal offerID) {
        this.offerID = offerID;
    }
}
