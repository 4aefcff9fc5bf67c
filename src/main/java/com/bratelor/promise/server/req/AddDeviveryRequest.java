/*
 * A plain request object that pairs an order number with its shipment's tracking number and
 * carrier code and name. Each field has a plain setter and getter, and nothing is checked.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddDeviveryRequest implements Serializable {
    /**
     * 快递单号
     */
    private String logisticCode;
    /**
     * 订单号
     */
    @SerializedName("orderSn")
    private String orderSn;
    /**
     * 快递公司编号
     */
    private String shipperCode;
    /**
     * 快递公司名称
     */
    private String shipperName;

    /**
     * 快递单号
     */
    public String getLogisticCode() {
        return logisticCode;
    }

    /**
     * 订单号
     */
    public String getOrderSn() {
        return orderSn;
    }

    /**
     * 快递公司编号
     */
    public String getShipperCode() {
        return shipperCode;
    }

    /**
     * 快递公司名称
     */
    public String getShipperName() {
        return shipperName;
    }


    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }


    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }
}
