/*
 * Holds a level and five float figures: total, published, unpublish, remain and serverd. Each sits
 * under a Gson-pinned key.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyPublishedInfo implements Serializable {

    @SerializedName("level")
    private long level;
    /**
     * The figures are floats, so published plus unpublish may differ from total in the last
     * digits; nothing here checks how they relate.
     */
    @SerializedName("published")
    private float published;
    @SerializedName("remain")
    private float remain;
    /**
     * The JSON key is serverd as spelled. The field can be renamed freely, but changing the
     * annotation would stop it matching the payload.
     */
    @SerializedName("serverd")
    private float serverd;
    @SerializedName("total")
    private float total;
    @SerializedName("unpublish")
    private float unpublish;

    public long getLevel() {
        return level;
    }

    public float getPublished() {
        return published;
    }

    public float getRemain() {
        return remain;
    }

    public float getServerd() {
        return serverd;
    }

    public float getTotal() {
        return total;
    }

    public float getUnpublish() {
        return unpublish;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setPublished(float published) {
        this.published = published;
    }

    public void setRemain(float remain) {
        this.remain = remain;
    }

    public void setServerd(float serverd) {
        this.serverd = serverd;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setUnpublish(float unpublish) {
        this.unpublish = unpublish;
    }

}
