/*
 * Pairs a company user id with a company name, filled by Gson from the keys companyUserId and
 * companyName. A missing id reads as 0 and a missing name as null.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Company implements Serializable {

    @SerializedName("companyUserId")
    private long companyUserId;
    @SerializedName("companyName")
    private String companyName;

    public long getCompanyUserId() {
        return companyUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyUserId(long companyUserId) {
        this.companyUserId = companyUserId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

}
