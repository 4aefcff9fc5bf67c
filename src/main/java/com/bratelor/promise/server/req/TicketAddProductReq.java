/*
 * Sends a set of product list items to add to a ticket.
 */
package com.bratelor.promise.server.req;

import com.google.gson.annotations.SerializedName;
import com.bratelor.promise.server.resp.ProductMyListItem;

import java.io.Serializable;
import java.util.Set;

public class TicketAddProductReq implements Serializable {
    /**
     * Held as a Set, so whether two items count as duplicates depends on ProductMyListItem's
     * equals and hashCode.
     */
    @SerializedName(value = "products")
    private Set<ProductMyListItem> products;

    public Set<ProductMyListItem> getProducts() {
        return products;
    }

    public void setProducts(Set<ProductMyListItem> products) {
        this.products = products;
    }
}
