/*
 * Removes a deleted order from the adapter once deleteOrder succeeds, finding it with indexOf and
 * calling notifyItemRemoved so that only that row is removed from the view.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;

class OrderRemoveCallback extends ZCallBackWithProgress<RespBody> {
    final OrderAdapter adapter;
    final ProductOrderInfo orderInfo;
    final int position;

    OrderRemoveCallback(OrderAdapter orderAdapter, ProductOrderInfo productOrderInfo, int i) {
        super();
        adapter = orderAdapter;
        orderInfo = productOrderInfo;
        position = i;
    }

    public void callBack(RespBody responseBody) {
        if (fail) {
            return;
        }
        int index = adapter.list.indexOf(orderInfo);
        // If the order is no longer in the list, nothing is removed and nothing is notified.
        if (index < 0) {
            return;
        }
        adapter.list.remove(index);
        // The position is looked up when the response arrives, since the list may have shifted
        // after the click.
        adapter.notifyItemRemoved(index);
    }
}
