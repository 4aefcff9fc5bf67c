/*
 * Carries an order serial and the OrderProductItem entries to pay for, under the JSON keys
 * "orderSn" and "products".
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrustPayRequest implements Serializable {

    @SerializedName(value = "orderSn")
    private  String orderSn;//订单sn
    /**
     * A null list and an empty list stay distinct here, because nothing in this class turns one
     * into the other.
     */
    @SerializedName(value = "products")
    private List<OrderProductItem> products;//增值服务

    public String getOrderSn() {
        return orderSn;
    }
    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
    public List<OrderProductItem> getProducts() {
        return products;
    }

    public void setProducts(List<OrderProductItem> products) {
        this.products = products;
    }
}
