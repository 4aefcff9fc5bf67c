/*
 * Holds one shipper's name and code, each read by Gson from the JSON key of the same name, with no
 * checks in the accessors.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippersItem implements Serializable {
    /**
     * shipperName : 圆通速递
     * shipperCode : YTO
     */

    @SerializedName("shipperName")
    private String shipperName;
    /**
     * The code and the name are set separately, so nothing ties a given code to a given name.
     */
    @SerializedName("shipperCode")
    private String shipperCode;

    public String getShipperName() {
        return shipperName;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }


}
