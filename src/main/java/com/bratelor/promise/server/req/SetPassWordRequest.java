/*
 * Carries a new trade password together with an SMS code and its ID. All three travel as plain
 * strings under keys equal to their field names.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetPassWordRequest implements Serializable {
    @SerializedName(value = "smsCode")
    private String smsCode;                   //验证码
    /**
     * The password is held as an ordinary String, and this class does no masking or format check
     * on it.
     */
    @SerializedName(value = "tradePassword")
    private String tradePassword;             //交易密码
    @SerializedName(value = "smsId")
    private String smsId;                  //验证码Id

    public String getSmsCode() {
        return smsCode;
    }

    public String getSmsId() {
        return smsId;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }
}
