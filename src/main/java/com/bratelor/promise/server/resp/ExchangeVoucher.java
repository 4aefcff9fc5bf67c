/*
 * Holds one voucher record with four values, bound by annotation to the JSON keys amount,
 * createTime, sn and trustIndex. These sit on top of whatever BaseUser carries, and the class has
 * plain getters and setters.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.BaseUser;

import java.io.Serializable;

public class ExchangeVoucher extends BaseUser implements Serializable {

    /**
     * amount is a whole number here, unlike the BigDecimal amounts in IndexsItem and OffersItem.
     */
    @SerializedName("amount")
    private long amount;
    /**
     * createTime stays as the raw text from JSON; nothing here parses it.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("sn")
    private String sn;
    @SerializedName("trustIndex")
    private long trustIndex;

    public long getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSn() {
        return sn;
    }

    public long getTrustIndex() {
        return trustIndex;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTrustIndex(long trustIndex) {
        this.trustIndex = trustIndex;
    }
}
