/*
 * Holds the two string parameters of one request body, a bank id and a city code, each mapped by
 * Gson to the JSON key of the same name. It is Serializable, so it can also pass through Java
 * serialization.
 */
package com.bratelor.promise.server.req.zj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayzjBankCityListReq implements Serializable {

    /**
     * bankId : CMB
     * cityCode : 000100
     */

    @SerializedName("bankId")
    private String bankId;
    @SerializedName("cityCode")
    private String cityCode;

    public String getBankId() {
        return bankId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
