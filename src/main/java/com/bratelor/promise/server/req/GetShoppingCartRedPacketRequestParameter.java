/*
 * Request body wrapping one list of ShoppingCartProductId entries; the list is kept as given, not
 * copied.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;
import java.util.List;

/**
 * The order lines whose usable red packets are asked for.
 */
public class GetShoppingCartRedPacketRequestParameter implements Serializable {
    private List<ShoppingCartProductId> products;

    public void setProducts(List<ShoppingCartProductId> products) {
        this.products = products;
    }
}
