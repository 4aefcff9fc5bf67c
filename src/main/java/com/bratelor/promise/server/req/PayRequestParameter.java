/*
 * Names an order to pay, a bound card number and a trade password.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付请求参数
 */
public class PayRequestParameter implements Serializable {

    @SerializedName("orderSn")
    private String orderSn; // 订单编号

    /**
     * Unannotated, so it maps by the field name cardBindNo.
     */
    private String cardBindNo; // 银行卡绑定号 预付款支付无需填写

    /**
     * The Java field is payPassword but the JSON key is tradePassword, so code and payload use
     * different names for the same value.
     */
    @SerializedName("tradePassword")
    private String payPassword; // 支付密码

    public String getCardBindNo() {
        return cardBindNo;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setCardBindNo(String cardBindNo) {
        this.cardBindNo = cardBindNo;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
