/*
 * Holds one flag read from the JSON key isDeleted; its getter is named isIsDeleted, and the flag
 * is false when the key is absent.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsDelete implements Serializable {
    /**
     * isDeleted : true
     */

    @SerializedName("isDeleted")
    private boolean isDeleted;

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
