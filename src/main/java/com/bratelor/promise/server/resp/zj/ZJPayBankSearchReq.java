/*
 * Holds the parameters of a bank search: string filters bankId, cityCode, flag and keyword plus a
 * numeric limit, each bound by SerializedName to the JSON key of the same name.
 */
package com.bratelor.promise.server.resp.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZJPayBankSearchReq implements Serializable {

    @SerializedName("bankId")
    private String bankId;

    @SerializedName("cityCode")
    private String cityCode;

    @SerializedName("flag")
    private String flag;

    @SerializedName("keyword")
    private String keyword;

    /**
     * A primitive long, so a limit never set is 0 and is written as 0 rather than left out the way
     * a null field would be.
     */
    @SerializedName("limit")
    private long limit;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }
}
