/*
 * Adds gender, mobile and brief to the fields of BaseUser, each read by Gson from the JSON key of
 * the same name and exposed through plain accessors.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.BaseUser;

import java.io.Serializable;

/**
 * 交易中心
 *
 */

public class Trader extends BaseUser implements Serializable {

    /**
     * Gender is held as a long, so a missing key leaves 0.
     */
    @SerializedName("gender")
    private long gender;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("brief")
    private String brief;

    public long getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }


    public String getBrief() {
        return brief;
    }


    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
