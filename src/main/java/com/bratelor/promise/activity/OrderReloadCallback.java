/*
 * When the repeated order fetch started by OrderCompleteCallback succeeds, this reaches the
 * activity through that callback and reloads the detail screen. The ProductOrderInfo body is
 * ignored.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;

class OrderReloadCallback extends ZCallBackWithFail<RespBody<ProductOrderInfo>> {
    final OrderCompleteCallback outer;

    OrderReloadCallback(OrderCompleteCallback outer) {
        this.outer = outer;
    }

    @Override
    public void callBack(RespBody<ProductOrderInfo> respBody) {
        if (!fail) {
            outer.activity.loadData();
        }
    }
}
