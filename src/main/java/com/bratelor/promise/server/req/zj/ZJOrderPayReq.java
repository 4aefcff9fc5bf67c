/*
 * Builds the body of an order payment request: the order number, the bank or card to pay with, a
 * payment type, a path to return to afterwards and the list of ordered products. Gson reads the
 * annotated key names, and cardNo and quickId, which have no annotation, are written under their
 * field names.
 */
package com.bratelor.promise.server.req.zj;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.req.OrderProductItem;

import java.io.Serializable;
import java.util.List;

public class ZJOrderPayReq implements Serializable {

    /**
     * bankId : BCOM
     * payType : 1
     * returnPath : deposit-success
     */

    @SerializedName("bankId")
    private String bankId;
    @SerializedName("orderSn")
    private String orderSn;
    /**
     * Stored as a primitive long, so an unset value is serialised as 0 rather than being left out.
     */
    @SerializedName("payType")
    private long payType;
    @SerializedName("returnPath")
    private String returnPath;
    /**
     * The getter and setter pass the caller's list reference in and out without copying it, so
     * later changes to that list show up in the request.
     */
    @SerializedName("products")
    private List<OrderProductItem> products;
    /**
     * Has no SerializedName, so Gson uses the field name itself as the JSON key, and a null value
     * is left out by default.
     */
    private String cardNo;
    private String quickId;



    public String getBankId() {
        return bankId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public long getPayType() {
        return payType;
    }

    public List<OrderProductItem> getProducts() {
        return products;
    }

    public String getQuickId() {
        return quickId;
    }

    public String getReturnPath() {
        return returnPath;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayType(long payType) {
        this.payType = payType;
    }

    public void setProducts(List<OrderProductItem> products) {
        this.products = products;
    }

    public void setQuickId(String quickId) {
        this.quickId = quickId;
    }

    public void setReturnPath(String returnPath) {
        this.returnPath = returnPath;
    }
}
