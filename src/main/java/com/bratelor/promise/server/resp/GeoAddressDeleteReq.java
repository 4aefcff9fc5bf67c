/*
 * Names one address by its numeric addressId together with a numeric type, both bound to their
 * JSON keys by annotation.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoAddressDeleteReq implements Serializable {


    /**
     * addressId : 0
     * type : 0
     */

    @SerializedName("addressId")
    private long addressId;
    /**
     * Both fields are primitives, so a field that is never set serializes as 0 rather than being
     * left out.
     */
    @SerializedName("type")
    private long type;

    public long getAddressId() {
        return addressId;
    }

    public long getType() {
        return type;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setType(long type) {
        this.type = type;
    }


}
