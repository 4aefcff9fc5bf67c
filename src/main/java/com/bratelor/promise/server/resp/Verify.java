/*
 * Holds a user's verification flags as ints, each 0 when its key is absent.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Verify implements Serializable {
    @SerializedName("identity")
    private int identity;
    @SerializedName("mobile")
    private int mobile;
    /**
     * Has no annotation, so Gson reads it from the key "wechat", its field name.
     */
    private int wechat;

    public Verify() {
    }

    public int getIdentity() {
        return identity;
    }

    public int getMobile() {
        return mobile;
    }

    public int getWechat() {
        return wechat;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }
}
