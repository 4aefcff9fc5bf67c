/*
 * On success this broadcasts the shared action, shows a completion toast and fetches the order
 * again. It passes itself to OrderReloadCallback, which reaches the activity through it and
 * reloads. Failures do nothing.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

class OrderCompleteCallback extends ZCallBackWithFail<RespBody> {
    final OrderSn sn;
    final NewOrderDetailActivity activity;

    OrderCompleteCallback(NewOrderDetailActivity activity, OrderSn sn) {
        this.activity = activity;
        this.sn = sn;
    }

    @Override
    public void callBack(RespBody response) {
        if (!fail) {
            activity.sentBroadCast(activity);
            ZToast.toast("订单完成");
            APIClient.getInstance().getOrder(sn, new OrderReloadCallback(this));

        }
    }
}
