/*
 * Paginated request that adds a user id under a Gson-pinned key and a distributor flag that starts
 * as false.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

public class PaginationWithUserIdRequest extends PaginationRequest implements Serializable  {

    @SerializedName("userId")
    private long userId;

    private boolean isDistributor;

    public long getUserId() {
        return userId;
    }

    public boolean isDistributor() {
        return isDistributor;
    }

    /**
     * The accessors isDistributor and setDistributor form a bean property named distributor, while
     * Gson uses the field name isDistributor.
     */
    public void setDistributor(boolean distributor) {
        isDistributor = distributor;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
