/*
 * Carries the old and the new trade password for a password change, mapped to JSON keys of the
 * same names.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdatePassRequest implements Serializable {
    /**
     * This class neither compares the two values nor checks their format. Both are stored exactly
     * as given.
     */
    @SerializedName(value = "newTradePassword")
    private String newTradePassword;
    @SerializedName(value = "oldTradePassword")
    private String oldTradePassword;

    public String getNewTradePassword() {
        return newTradePassword;
    }

    public String getOldTradePassword() {
        return oldTradePassword;
    }

    public void setNewTradePassword(String newTradePassword) {
        this.newTradePassword = newTradePassword;
    }

    public void setOldTradePassword(String oldTradePassword) {
        this.oldTradePassword = oldTradePassword;
    }
}
