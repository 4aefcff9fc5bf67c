/*
 * Maps the can, state and orderSn keys, the same three keys OrderResponse uses for its fields of
 * those names.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayResponse implements Serializable {

    /**
     * A list of strings that is null when the key is absent and is returned without copying.
     */
    @SerializedName("can")
    private List<String> can;
    @SerializedName("state")
    private String state;
    @SerializedName("orderSn")
    private String orderSn;

    public List<String> getCan() {
        return can;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getState() {
        return state;
    }

    public void setCan(List<String> can) {
        this.can = can;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setState(String state) {
        this.state = state;
    }
}
