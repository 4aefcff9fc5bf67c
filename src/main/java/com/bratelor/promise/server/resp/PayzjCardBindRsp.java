/*
 * Holds one boolean, needActive, read from JSON; a missing key reads as false and cannot be told
 * apart from an explicit false.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayzjCardBindRsp implements Serializable {

    @SerializedName("needActive")
    private boolean needActive;

    public boolean isNeedActive() {
        return needActive;
    }

    public void setNeedActive(boolean needActive) {
        this.needActive = needActive;
    }
}
