/*
 * Wraps the list of ShippersItem entries read from the shippers JSON key; the setter stores the
 * caller's list as is, and the getter returns that same list.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * shipper response
 *
 */
public class ShipperResponse implements Serializable {

    @SerializedName("shippers")
    private List<ShippersItem> shippers ;

    public List<ShippersItem> getShippers() {
        return shippers;
    }

    public void setShippers(List<ShippersItem> shipperList ) {
        this.shippers = shipperList ;
    }
}
