/*
 * Request that pairs a product id with a numeric status, with both JSON keys fixed by Gson
 * annotations.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeProductStatus implements Serializable {

    @SerializedName("productId")
    private long productId;
    @SerializedName("status")
    private long status;

    public long getProductId() {
        return productId;
    }

    public long getStatus() {
        return status;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Status is an unrestricted long; no range is enforced here.
     */
    public void setStatus(long status) {
        this.status = status;
    }

}
