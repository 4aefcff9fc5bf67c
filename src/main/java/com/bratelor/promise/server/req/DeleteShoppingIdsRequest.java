/*
 * Request for removing shopping-cart entries, holding a select-all flag alongside a set of cart
 * ids.
 */
package com.bratelor.promise.server.req;

import java.util.Set;

public class DeleteShoppingIdsRequest {

    /**
     * 是否全选
     */
    private boolean isAll;
    /**
     * 购物车ids
     */
    private Set<Long> shoppingCartIds;

    /**
     * 是否全选
     */
    public boolean isAll() {
        return isAll;
    }

    /**
     * 购物车ids
     */
    public Set<Long> getShoppingCartIds() {
        return shoppingCartIds;
    }

    /**
     * With setAll and isAll as the accessors, bean tools see one property named all, while Gson
     * uses the field name isAll.
     */
    public void setAll(boolean all) {
        isAll = all;
    }

    public void setShoppingCartIds(Set<Long> shoppingCartIds) {
        this.shoppingCartIds = shoppingCartIds;
    }
}
