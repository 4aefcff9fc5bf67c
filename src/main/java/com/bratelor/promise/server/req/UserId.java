/*
 * Identifies a user by ID, with a distributor flag.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserId implements Serializable {
    @SerializedName(value = "userId")
    private long userId;
    /**
     * Unannotated, so under Gson's default naming the key is isDistributor. The setter drops the
     * "is" prefix.
     */
    private boolean isDistributor;

    public long getUserId() {
        return userId;
    }

    public boolean isDistributor() {
        return isDistributor;
    }

    public void setDistributor(boolean distributor) {
        isDistributor = distributor;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
