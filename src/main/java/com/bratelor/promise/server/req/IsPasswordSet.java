/*
 * Wraps one flag, read from the JSON key isSet, telling whether a password has been set; it is
 * false until assigned.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsPasswordSet implements Serializable{

    @SerializedName("isSet")
    private boolean isSetPassword;

    public boolean isIsSetPassword() {
        return isSetPassword;
    }

    public void setIsSetPassword(boolean isSetPassword) {
        this.isSetPassword = isSetPassword;
    }


}
