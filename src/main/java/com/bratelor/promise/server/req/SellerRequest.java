/*
 * A paged request with one flag that selects distributors.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

public class SellerRequest extends PaginationRequest implements Serializable {
    @SerializedName(value = "isDistributor")
    private boolean isDistributor;

    public boolean isDistributor() {
        return isDistributor;
    }

    /**
     * The setter is named setDistributor, while the field and JSON key keep the "is" prefix,
     * following the JavaBean boolean convention.
     */
    public void setDistributor(boolean distributor) {
        isDistributor = distributor;
    }
}
