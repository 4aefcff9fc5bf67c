/*
 * Wraps a recommendation query result: a list of ProductsItem read from "products" and a realname
 * read from "realname". ProductsItem compares by productId, so list entries that share an id
 * compare equal.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendationUserQueryListRsp implements Serializable {
    @SerializedName("products")
    private List<ProductsItem> products;
    @SerializedName("realname")
    private String realname;

    public List<ProductsItem> getProducts() {
        return products;
    }

    public String getRealname() {
        return realname;
    }

    public void setProducts(List<ProductsItem> products) {
        this.products = products;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
