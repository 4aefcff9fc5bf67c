/*
 * Request body pairing a BigDecimal amount with a card number, so the amount keeps its exact
 * decimal digits.
 */
package com.bratelor.promise.server.req.zj;

import java.io.Serializable;
import java.math.BigDecimal;

public class ZJAmount implements Serializable {
    private BigDecimal amount;
    private String cardNo;

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
