/*
 * Pairs an attribute tag ID with its name text for JSON exchange.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialService implements Serializable {

    /**
     * The alternate names let Gson read either "attrId" or "tagId", and either "data" or "name".
     * Output always uses the first key.
     */
    @SerializedName(value = "attrId", alternate = {"tagId"})
    private long attrId;//属性标签ID
    @SerializedName(value = "data", alternate = {"name"})
    private String data;//属性标签名称

    public long getAttrId() {
        return attrId;
    }

    public String getData() {
        return data;
    }

    public void setAttrId(long attrId) {
        this.attrId = attrId;
    }

    public void setData(String data) {
        this.data = data;
    }
}
