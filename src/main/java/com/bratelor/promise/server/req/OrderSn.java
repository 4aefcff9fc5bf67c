/*
 * Carries an order number with its type, a message and a source string.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderSn implements Serializable {

    @SerializedName("orderSn")
    private String orderSn; // 订单号

    @SerializedName("type")
    private String type; // 订单类型(orderType): 交易产品订单: service 预付款订单: payment

    /**
     * Starts as an empty string rather than null. Gson leaves out null fields by default, so an
     * untouched request still writes an empty message key.
     */
    @SerializedName("message")
    private String message = ""; // 留言

    /**
     * Has no annotation, so its JSON key is the field name.
     */
    private String source; // app_wechat 微信支付预付款 wap_wechat 公众号支付预付款

    public String getMessage() {
        return message;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }
}
