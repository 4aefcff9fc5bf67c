/*
 * Groups what a buyer's ticket view receives in one JSON object: a product, the seller, a list of
 * trace items and a voucher. Gson fills each one from its annotated key.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.Product;

import java.io.Serializable;
import java.util.List;

public class BuyerTrustTicketInfo implements Serializable {

    @SerializedName("product")
    private Product product;
    /**
     * The JSON key is seller while the field and its accessors are named user, so renaming either
     * side breaks the mapping.
     */
    @SerializedName("seller")
    private User user;
    @SerializedName("traces")
    private List<TracesItem> traces;
    /**
     * Its accessors are named getExchangeVoucher and setExchangeVoucher rather than after the
     * field, so the key voucher and the method names differ.
     */
    @SerializedName("voucher")
    private ExchangeVoucher voucher;

    public ExchangeVoucher getExchangeVoucher() {
        return voucher;
    }

    public Product getProduct() {
        return product;
    }

    public List<TracesItem> getTraces() {
        return traces;
    }

    public User getUser() {
        return user;
    }

    public void setExchangeVoucher(ExchangeVoucher voucher) {
        this.voucher = voucher;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setTraces(List<TracesItem> traces) {
        this.traces = traces;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
