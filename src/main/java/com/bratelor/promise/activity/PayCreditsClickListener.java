/*
 * Click listener that sends a payment request for the activity's current order. The order serial
 * from newOrderResponse goes into an OrderSn passed to APIClient.payDigitalCurrency. A
 * PayCreditsCallBack, built with the activity and a progress message, handles the reply.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;

public final class PayCreditsClickListener implements View.OnClickListener {
    public final PayCreditsActivity activity;

    public PayCreditsClickListener(PayCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        pay(activity, v);
    }

    private static void pay(PayCreditsActivity activity, View it) {
        OrderSn orderSn = new OrderSn();
        // newOrderResponse is read on each click, so it must be set before the listener can fire.
        orderSn.setOrderSn(activity.newOrderResponse.getOrderSn());

        ZCallBackWithProgress callBack = new PayCreditsCallBack(activity, "支付中...");
        APIClient.getInstance().payDigitalCurrency(orderSn, callBack);
    }
}
