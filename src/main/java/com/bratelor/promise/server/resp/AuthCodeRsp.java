/*
 * Receives the result of an auth code request, a sent flag and a remaining count, parsed by Gson
 * from the keys isSend and remain.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthCodeRsp implements Serializable {

    /**
     * isSend : 0
     * remain : 0
     */

    @SerializedName("isSend")
    private boolean isSend;
    @SerializedName("remain")
    private int remain;

    public int getRemain() {
        return remain;
    }

    /**
     * Named isIsSend because the field itself starts with "is". It returns false when the key is
     * absent.
     */
    public boolean isIsSend() {
        return isSend;
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
