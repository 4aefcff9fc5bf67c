/*
 * Paginated request whose only own field is a product id, serialized as productId.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

public class DistributionProductReq extends PaginationRequest implements Serializable {

    @SerializedName("productId")
    private long productId;

    /**
     * Overrides the inherited id accessors so that getId and setId read and write productId.
     */
    @Override
    public long getId() {
        return this.productId;
    }

    @Override
    public void setId(long id) {
        this.productId = id;
    }

}
