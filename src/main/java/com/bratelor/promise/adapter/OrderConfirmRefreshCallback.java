/*
 * Second step of the confirm chain; it reads the adapter, index and old order from the parent
 * callback instead of holding its own copies.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;

/**
 * Swaps the re-fetched order into the slot captured when the confirm dialog was built. A slot
 * below 0 only triggers a redraw. On failure nothing happens at all.
 */
class OrderConfirmRefreshCallback extends ZCallBackWithFail<RespBody<ProductOrderInfo>> {
    final OrderConfirmCallback parent;

    OrderConfirmRefreshCallback(OrderConfirmCallback orderCompleteCallback) {
        super();
        parent = orderCompleteCallback;
    }

    public void callBack(RespBody<ProductOrderInfo> responseBody) {
        if (!fail) {
            if (parent.index >= 0) {
                // Removes by object, then inserts at the stored index: with index 2 the fresh
                // order lands in row 2 wherever the old one sat.
                parent.adapter.list.remove(parent.orderInfo);
                parent.adapter.list.add(parent.index, responseBody.data);
            }
            // Redraws the whole list, including when the index is below 0 and nothing was
            // replaced.
            parent.adapter.notifyDataSetChanged();
        }
    }
}
