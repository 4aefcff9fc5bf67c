/*
 * Holds one flag read from the JSON key "is" into isOfficialDistributor, which stays false when
 * that key is absent.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsOfficialDistributor implements Serializable {


    /**
     * is : false
     */

    @SerializedName("is")
    private boolean isOfficialDistributor;

    public boolean isOfficialDistributor() {
        return isOfficialDistributor;
    }

    public void setOfficialDistributor(boolean official) {
        isOfficialDistributor = official;
    }
}
