/*
 * Describes a deposit top-up: an amount, a payment type, a card or bank to pay with, and a return
 * path. The class comment ties each payType value to either cardNo or bankId. Nothing here
 * enforces that pairing, so the caller must fill the field that matches payType.
 */
package com.bratelor.promise.server.req.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class ZJPayDepositReq implements Serializable {

    /**
     * payType : 1   // 0->快捷 1->网关
     * amount : 0.1  //金额 (单位元)
     * cardNo : //二选一 payType为0 选cardNo
     * bankId : BCOM  //二选一 payType为0 选bankId
     * returnPath : deposit-success
     */

    @SerializedName("payType")
    private long payType;

    @SerializedName("returnPath")
    private String returnPath;
    private String cardNo;
    /**
     * Unannotated like cardNo, so it is sent under its field name when set.
     */
    private String quickId;
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("bankId")
    private String bankId;


    public BigDecimal getAmount() {
        return amount;
    }

    public String getBankId() {
        return bankId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getPayType() {
        return payType;
    }

    public String getQuickId() {
        return quickId;
    }

    public String getReturnPath() {
        return returnPath;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPayType(long payType) {
        this.payType = payType;
    }

    public void setQuickId(String quickId) {
        this.quickId = quickId;
    }

    public void setReturnPath(String returnPath) {
        this.returnPath = returnPath;
    }
}
