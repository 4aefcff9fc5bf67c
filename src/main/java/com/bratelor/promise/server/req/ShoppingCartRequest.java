/*
 * Groups cart lines, each a ShoppingCartProductId, with a red packet ID that stays 0 when none is
 * given.
 */
package com.bratelor.promise.server.req;

import java.util.List;

public class ShoppingCartRequest {
    /**
     * Null, not empty, until setProducts is called.
     */
    private List<ShoppingCartProductId> products;//购物车商品数组
    private long redPacketId; //红包ID;

    public List<ShoppingCartProductId> getProducts() {
        return products;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setProducts(List<ShoppingCartProductId> products) {
        this.products = products;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }
}
