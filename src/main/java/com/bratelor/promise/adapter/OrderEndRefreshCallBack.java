/*
 * Takes the re-fetched order after an order-ending request and replaces the stale entry at the
 * position stored in the OrderEndCallBack it was given.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;

class OrderEndRefreshCallBack extends ZCallBackWithFail<RespBody<ProductOrderInfo>> {
    final OrderEndCallBack outer;

    OrderEndRefreshCallBack(OrderEndCallBack outer) {
        this.outer = outer;
    }

    @Override
    public void callBack(RespBody<ProductOrderInfo> response) {
        if(fail) return;

        // A negative position skips the swap but still calls notifyDataSetChanged. Otherwise the
        // old copy is removed by equals and the new one is inserted at that position.
        if(outer.position >= 0) {
            outer.adapter.list.remove(outer.orderInfo);
            outer.adapter.list.add(outer.position, response.data);
        }
        outer.adapter.notifyDataSetChanged();
    }
}
