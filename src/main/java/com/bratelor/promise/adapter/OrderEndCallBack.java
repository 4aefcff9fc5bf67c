/*
 * Handles the response to an order-ending request. On success it shows a toast and re-fetches the
 * same order with OrderEndRefreshCallBack, which uses this object's adapter, position and order to
 * update the row.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

class OrderEndCallBack extends ZCallBackWithFail<RespBody> {
    final MyBuyingOrderAdapter adapter;
    final OrderSn sn;
    final int position;
    final ProductOrderInfo orderInfo;

    OrderEndCallBack(MyBuyingOrderAdapter adapter, OrderSn sn, int position, ProductOrderInfo orderInfo) {
        this.adapter = adapter;
        this.sn = sn;
        this.position = position;
        this.orderInfo = orderInfo;
    }

    @Override
    public void callBack(RespBody response) {
        if (fail) return;

        ZToast.toast("订单完成");
        // Runs only after a successful response, so a failed request leaves the list untouched.
        APIClient.getInstance().getOrder(sn, new OrderEndRefreshCallBack(this));
    }
}
