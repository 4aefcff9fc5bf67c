/*
 * Adds a list of delegated products to the BaseUser fields, parsed from the products key. The
 * class comment shows sample keys for each entry, such as price, maxPrice and balance. The list
 * stays null when the key is absent.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.bean.BaseUser;

import java.io.Serializable;
import java.util.List;

public class DistributorProduct extends BaseUser implements Serializable {
    /**
     * products : [{"productId":22,"price":500,"maxPrice":560,"orderCount":0,"frozenBalance":0,"totClaim":0,"sellingBalance":0,"balance":0}]
     */

    @SerializedName("products")
    private List<ProductDelegated> products;

    public List<ProductDelegated> getProducts() {
        return products;
    }

    public void setProducts(List<ProductDelegated> products) {
        this.products = products;
    }
}
