/*
 * Groups a buyers list, an IndexsItem read from the info key and a Product. Gson binds each one to
 * the JSON key named in its @SerializedName, and the plain accessors return the stored references.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.Product;

import java.io.Serializable;
import java.util.List;

public class SellerTrustTicketInfo implements Serializable {

    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("buyers")
    private List<User> buyers;
    @SerializedName("info")
    private IndexsItem info;
    @SerializedName("product")
    private Product product;

    public List<User> getBuyers() {
        return buyers;
    }

    public IndexsItem getInfo() {
        return info;
    }

    public Product getProduct() {
        return product;
    }

    public void setBuyers(List<User> buyers) {
        this.buyers = buyers;
    }

    public void setInfo(IndexsItem info) {
        this.info = info;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
