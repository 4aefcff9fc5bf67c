/*
 * Adds distributor figures to the BaseUser fields: income, customer count, proxy counts, a brief
 * text and one delegated product, all parsed by Gson. The figures arrive and are kept as strings,
 * so they keep the server's text, such as 100.00, and must be parsed before any arithmetic.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.BaseUser;

import java.io.Serializable;

public class DistributorManagerDetailRsp extends BaseUser implements Serializable {
    /**
     * income : 100.00
     * customerNum : 3
     * proxyNum : 3
     * proxyNow : 1
     * brief :
     */

    @SerializedName("income")
    private String income;
    @SerializedName("customerNum")
    private String customerNum;
    @SerializedName("proxyNum")
    private String proxyNum;
    @SerializedName("proxyNow")
    private String proxyNow;
    /**
     * The JSON key is brief, but the field and its accessors are named promise, so the brief text
     * is read through getPromise.
     */
    @SerializedName("brief")
    private String promise;
    /**
     * Holds a single delegated product object, whereas DistributorProduct holds a list of them.
     */
    @SerializedName("productInfo")
    private ProductDelegated productInfo;


    public String getCustomerNum() {
        return customerNum;
    }

    public String getIncome() {
        return income;
    }

    public ProductDelegated getProductInfo() {
        return productInfo;
    }

    public String getPromise() {
        return promise;
    }

    public String getProxyNow() {
        return proxyNow;
    }

    public String getProxyNum() {
        return proxyNum;
    }

    public void setCustomerNum(String customerNum) {
        this.customerNum = customerNum;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setProductInfo(ProductDelegated productInfo) {
        this.productInfo = productInfo;
    }

    public void setPromise(String promise) {
        this.promise = promise;
    }

    public void setProxyNow(String proxyNow) {
        this.proxyNow = proxyNow;
    }

    public void setProxyNum(String proxyNum) {
        this.proxyNum = proxyNum;
    }
}
