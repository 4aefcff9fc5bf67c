/*
 * Carries the adapter, order number, row index and old order object into the confirm-receipt
 * result. On success it chains a re-fetch of the order whose callback reads these fields; on
 * failure it does nothing.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

/**
 * Result of confirming receipt of goods. On success it shows a toast and re-fetches the order so
 * the row can be replaced in place.
 */
class OrderConfirmCallback extends ZCallBackWithFail<RespBody> {
    /**
     * index and orderInfo identify the row to replace once the fresh order arrives.
     */
    final OrderAdapter adapter;
    final OrderSn sn;
    final int index;
    final ProductOrderInfo orderInfo;

    OrderConfirmCallback(OrderAdapter orderAdapter, OrderSn sn2, int i, ProductOrderInfo productOrderInfo) {
        super();
        adapter = orderAdapter;
        sn = sn2;
        index = i;
        orderInfo = productOrderInfo;
    }

    public void callBack(RespBody responseBody) {
        // A failed confirm shows no toast and leaves the row unchanged.
        if (fail) {
            return;
        }
        ZToast.toast("订单完成");
        // The refresh callback reads the adapter, slot and old order from this object.
        APIClient.getInstance().getOrder(sn, new OrderConfirmRefreshCallback(this));
    }

}
