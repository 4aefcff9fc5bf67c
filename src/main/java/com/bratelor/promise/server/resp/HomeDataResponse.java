/*
 * Wraps one paginated product list under productList; the item type T is fixed by whoever creates
 * or reads it.
 */
package com.bratelor.promise.server.resp;

public class HomeDataResponse<T> {

    PaginationResponse<T> productList;

    public PaginationResponse<T> getProductList() {
        return productList;
    }

    public void setProductList(PaginationResponse<T> productList) {
        this.productList = productList;
    }
}
