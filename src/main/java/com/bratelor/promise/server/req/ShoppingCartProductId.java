/*
 * One cart line: product ID, quantity, cart entry ID and an SKU combination code. It is the
 * element type of ShoppingCartRequest's product list.
 */
package com.bratelor.promise.server.req;

public class ShoppingCartProductId {
    private long productId;
    /**
     * The long count and IDs default to 0 when absent, while skuCode defaults to null.
     */
    private long productCount;
    private long shoppingCartId;
    private String skuCode;// SKU组合Code

    public long getProductCount() {
        return productCount;
    }

    public long getProductId() {
        return productId;
    }

    public long getShoppingCartId() {
        return shoppingCartId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setProductCount(long productCount) {
        this.productCount = productCount;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setShoppingCartId(long shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
