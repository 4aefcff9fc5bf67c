/*
 * Carries the details for binding a bank card: card number, mobile number, bank id and an
 * opening-bank id. Gson serialises each one as a plain string under its own field name.
 */
package com.bratelor.promise.server.req.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZJPayCardBindReq implements Serializable {


    /**
     * bankId : BOC
     * openBankId: 通联接口
     */

    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("bankId")
    private String bankId;
    /**
     * Set separately from bankId. Both are sent when set, and with Gson's default settings a null
     * one is left out of the JSON.
     */
    @SerializedName("openBankId")
    private String openBankId;


    public String getBankId() {
        return bankId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenBankId() {
        return openBankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenBankId(String openBankId) {
        this.openBankId = openBankId;
    }
}
