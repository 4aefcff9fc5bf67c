/*
 * Request that pairs a product id with a requirement id, both pinned by Gson annotations.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 加入需求 - 请求参数
 */
public class JoinRequirementRequestParameter implements Serializable {

    @SerializedName("productId")
    private long productId;

    @SerializedName("requirementId")
    private long requirementId;

    public long getProductId() {
        return productId;
    }

    public long getRequirementId() {
        return requirementId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Both ids are plain longs, so zero is also what an unset id looks like.
     */
    public void setRequirementId(long requirementId) {
        this.requirementId = requirementId;
    }
}
