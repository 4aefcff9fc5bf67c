/*
 * Request for creating an order. It holds an address, a message, an order type, a list of
 * OrderProductItem lines, a red-packet id and an invoice flag.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 新建订单 - 请求参数 "order" : { "addressId": 0, "message": "string", "orderType": "string",
 * "redPacketId": 0 }
 */
public class NewOrderRequestParameter implements Serializable {

    /**
     * Only message and products are annotated; the other fields map by their field names under
     * Gson.
     */
    private long addressId; // 收货地址id

    @SerializedName("message")
    private String message; // 订单备注

    private String orderType; // 订单类型(orderType): 交易产品订单: service 预付款订单: payment

    @SerializedName("products")
    private List<OrderProductItem> products; // 订单产品列表

    private long redPacketId; // 红包id

    /**
     * Gson reads this from the key isTicket, the field name, while the accessors isTicket and
     * setTicket describe a bean property named ticket.
     */
    private boolean isTicket; // 预付款订单是否开发票, 默认false

    public long getAddressId() {
        return addressId;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<OrderProductItem> getProducts() {
        return products;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public boolean isTicket() {
        return isTicket;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * The list is stored by reference and may be null or empty; nothing here requires at least one
     * product.
     */
    public void setProducts(List<OrderProductItem> products) {
        this.products = products;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setTicket(boolean ticket) {
        isTicket = ticket;
    }
}
