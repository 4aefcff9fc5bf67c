/*
 * A plain serializable holder for login request fields, with getters, setters and Gson key names
 * for each field.
 */
package com.bratelor.promise.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginRequestParameter implements Serializable {
    /**
     * Defaults to mobile login and keeps that value unless setType replaces it.
     */
    private String type = "mobile";
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("code")
    private String code;
    /**
     * With no SerializedName, Gson uses the field name tempToken as its JSON key.
     */
    private String tempToken;
    @SerializedName("osVersion")
    private String osVersion;

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getTempToken() {
        return tempToken;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setTempToken(String tempToken) {
        this.tempToken = tempToken;
    }

    public void setType(String type) {
        this.type = type;
    }
}
