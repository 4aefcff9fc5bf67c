/*
 * Holds the product ID for a detail lookup, plus an open type and a viewer user ID. Only the
 * product ID is taken by the constructor.
 */
package com.bratelor.promise.server.req;

public class ProductDetailRequestParameter {
    private long productId;
    private int openType;
    private long showUserId;
    /**
     * There is no no-argument constructor, so openType and showUserId stay 0 until their setters
     * are called.
     */
    public ProductDetailRequestParameter(long productId) {
        this.productId = productId;
    }

    public int getOpenType() {
        return openType;
    }

    public long getProductId() {
        return productId;
    }

    public long getShowUserId() {
        return showUserId;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setShowUserId(long showUserId) {
        this.showUserId = showUserId;
    }
}
