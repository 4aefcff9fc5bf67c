/*
 * Card-number check reply: bank id and name, card number and type, and a validity flag. Both bank
 * fields lack SerializedName, so they are matched by field name alone.
 */
package com.bratelor.promise.server.resp.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZJPayCheckCardBinRsp implements Serializable{


    private String bankId;

    private String bankName;

    //卡号
    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("cardType")
    private String cardType;

    /**
     * A primitive boolean, so a missing isValid key leaves it false.
     */
    @SerializedName("isValid")
    private boolean isValid;


    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }


    /**
     * This pair and isValid/setValid both read and write the one isValid field; by JavaBeans
     * naming, this pair exposes a property called isValid and the other one called valid.
     */
    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean valid) {
        isValid = valid;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
