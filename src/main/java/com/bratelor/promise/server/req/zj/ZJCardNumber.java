/*
 * Request body carrying only a card number string, set after construction.
 */
package com.bratelor.promise.server.req.zj;

import java.io.Serializable;

public class ZJCardNumber implements Serializable {
    private String cardNo;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
