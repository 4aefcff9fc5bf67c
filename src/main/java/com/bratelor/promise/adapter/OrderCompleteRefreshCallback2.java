/*
 * Finishes the refresh after OrderCompleteCallback2: when getOrder succeeds it swaps the fresh
 * order into the adapter's list at the parent's saved index and redraws; an index of -1 skips the
 * swap but still redraws, and a failure changes nothing.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;

class OrderCompleteRefreshCallback2 extends ZCallBackWithFail<RespBody<ProductOrderInfo>> {
    final OrderCompleteCallback2 parent;

    OrderCompleteRefreshCallback2(OrderCompleteCallback2 orderCompleteCallback2) {
        super();
        parent = orderCompleteCallback2;
    }

    public void callBack(RespBody<ProductOrderInfo> responseBody) {
        if (!fail) {
            if (parent.index >= 0) {
                parent.adapter.list.remove(parent.orderInfo);
                parent.adapter.list.add(parent.index, responseBody.data);
            }
            parent.adapter.notifyDataSetChanged();
        }
    }
}
