/*
 * Describes a card with bank id, bank name, card number, quick id, a code and two settlement
 * flags, mapped from JSON by Gson. Each accessor only reads or writes its field, and no field is
 * checked or derived from another.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayzjQuickCard implements Serializable {

    @SerializedName("bankId")
    private String bankId;
    /**
     * code has no annotation, so its key is the field name under Gson's default naming; the same
     * holds for isSettle and canSettle.
     */
    private String code;
    @SerializedName("quickId")
    private String quickId;
    /**
     * The JSON key keeps the is prefix, while the accessors are isSettle() and setSettle. Both
     * booleans read false when absent.
     */
    private boolean isSettle;
    @SerializedName("bankName")
    private String bankName;
    private boolean canSettle;
    @SerializedName("cardNo")
    private String cardNo;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCode() {
        return code;
    }

    public String getQuickId() {
        return quickId;
    }

    public boolean isCanSettle() {
        return canSettle;
    }

    public boolean isSettle() {
        return isSettle;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCanSettle(boolean canSettle) {
        this.canSettle = canSettle;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setQuickId(String quickId) {
        this.quickId = quickId;
    }

    public void setSettle(boolean settle) {
        isSettle = settle;
    }
}
