/*
 * Describes a bound bank card both as a Gson-mapped JSON object and as a row of the Room table
 * bankcard, so one instance can be parsed from a reply and then stored locally. Display fields
 * such as cardNoDisplay, bankMobileDisplay and cardNoSuf are kept exactly as received. usedTime is
 * a long given at construction and changed only through its setter.
 */
package com.bratelor.promise.server.resp;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Room maps each field to a column of bankcard, with cardBindNo as the key.
 */
@Entity(tableName = "bankcard")
public class PayecoCardAcc implements Serializable {
    /**
     * Room requires a non-null primary key, so cardBindNo must be set before a row is inserted,
     * and no two rows can share a value.
     */
    @NonNull
    @PrimaryKey
    @SerializedName("cardBindNo")
    private String cardBindNo;
    @SerializedName("bankCode")
    private String bankCode;
    @SerializedName("bankMobileDisplay")
    private String bankMobileDisplay;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("cardNoDisplay")
    private String cardNoDisplay;
    @SerializedName("cardNoSuf")
    private String cardNoSuf;

    /**
     * The empty-string default applies only to objects built through the constructor. Gson has no
     * no-argument constructor here, so it creates instances without running field initializers,
     * and a missing bankName key then leaves null.
     */
    @SerializedName("bankName")
    private String bankName = "";
    @SerializedName("usedTime")
    private long usedTime;

    /**
     * The only constructor; Room can build rows through it by passing usedTime and filling the
     * other columns with the setters.
     */
    public PayecoCardAcc(long usedTime) {
        this.usedTime = usedTime;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankMobileDisplay() {
        return bankMobileDisplay;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardBindNo() {
        return cardBindNo;
    }

    public String getCardNoDisplay() {
        return cardNoDisplay;
    }

    public String getCardNoSuf() {
        return cardNoSuf;
    }

    public String getCardType() {
        return cardType;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankMobileDisplay(String bankMobileDisplay) {
        this.bankMobileDisplay = bankMobileDisplay;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardBindNo(String cardBindNo) {
        this.cardBindNo = cardBindNo;
    }

    public void setCardNoDisplay(String cardNoDisplay) {
        this.cardNoDisplay = cardNoDisplay;
    }

    public void setCardNoSuf(String cardNoSuf) {
        this.cardNoSuf = cardNoSuf;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }
}
