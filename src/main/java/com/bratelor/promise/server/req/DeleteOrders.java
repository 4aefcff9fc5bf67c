/*
 * Request body naming the orders to delete by their order numbers, in one list.
 */
package com.bratelor.promise.server.req;

import java.io.Serializable;
import java.util.List;

public class DeleteOrders implements Serializable {
    private List<String> orderNos;

    public void setOrderNos(List<String> orderNos) {
        this.orderNos = orderNos;
    }
}
