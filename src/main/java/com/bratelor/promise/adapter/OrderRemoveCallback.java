package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;

/**
 * Result of a delete request. On success it removes the order object from the list and animates
 * the removal.
 */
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
        adapter.list.remove(orderInfo);
        // The removal is matched by object, but the animation uses the position captured at click
        // time. If the list shifted before the response arrived, these two can disagree.
        adapter.notifyItemRemoved(position);
    }
}
