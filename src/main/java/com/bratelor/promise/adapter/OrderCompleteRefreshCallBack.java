/*
 * Receives the re-fetched order after completion and swaps it into the adapter's list at the
 * position captured by the OrderCompleteCallBack it was given.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;

class OrderCompleteRefreshCallBack extends ZCallBackWithFail<RespBody<ProductOrderInfo>> {
    final OrderCompleteCallBack outer;

    OrderCompleteRefreshCallBack(OrderCompleteCallBack outer) {
        this.outer = outer;
    }

    @Override
    public void callBack(RespBody<ProductOrderInfo> response) {
        if(fail) return;

        // A negative position leaves the list alone. The stale copy is removed by equals, the
        // fresh one is inserted at that position, and a full refresh always follows.
        if(outer.position >= 0) {
            outer.adapter.list.remove(outer.orderInfo);
            outer.adapter.list.add(outer.position, response.data);
        }
        outer.adapter.notifyDataSetChanged();
    }
}
