/*
 * Wraps one GeoAddressInfo under the key data with an int type, so the nested address is written
 * with its own keys, latitude and longitude included.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoAddressNewReq implements Serializable {


    @SerializedName("data")
    private GeoAddressInfo data;
    @SerializedName("type")
    private int type;

    public GeoAddressInfo getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(GeoAddressInfo data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
