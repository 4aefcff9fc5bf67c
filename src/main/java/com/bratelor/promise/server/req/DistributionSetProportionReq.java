/*
 * Request that sets a proportion for a product, together with an isAll flag. All three JSON keys
 * are fixed by Gson annotations.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DistributionSetProportionReq implements Serializable {

    @SerializedName("isAll")
    private boolean isAll;

    @SerializedName("productId")
    private long productId;

    /**
     * Stored as a float, so a value such as 0.1 is held only as the nearest binary float; no range
     * is checked here.
     */
    @SerializedName("proportion")
    private float proportion;

    public long getProductId() {
        return productId;
    }

    public float getProportion() {
        return proportion;
    }

    /**
     * Named isIsAll because the field itself already starts with is.
     */
    public boolean isIsAll() {
        return isAll;
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

}
