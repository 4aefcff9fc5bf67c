/*
 * Request that pairs a product id with a boolean type flag and a list of Distributor entries. All
 * three JSON keys are fixed by Gson annotations.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.resp.Distributor;

import java.io.Serializable;
import java.util.List;

public class DistributionManageProductDistributorReq implements Serializable {

    @SerializedName("productId")
    private long productId;

    @SerializedName("type")
    private boolean type;

    /**
     * Serialized under the key userIds, yet each element is a whole Distributor object.
     */
    @SerializedName("userIds")
    private List<Distributor> userIds;

    public long getProductId() {
        return productId;
    }

    public List<Distributor> getUserIds() {
        return userIds;
    }

    /**
     * A boolean, so only two modes exist, and an unset flag reads as false.
     */
    public boolean isType() {
        return type;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setUserIds(List<Distributor> userIds) {
        this.userIds = userIds;
    }

}
