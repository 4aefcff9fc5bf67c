/*
 * Click listener that wraps the order serial of RefundStatusctivity.info in an OrderSn and submits
 * it with APIClient.judgeSubmit. An ArbitrationCallBack bound to the same activity handles the
 * reply.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;

public final class RefundStatusSubmitClickListener implements View.OnClickListener {
    public final RefundStatusctivity activity;

    public RefundStatusSubmitClickListener(RefundStatusctivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        judgeSubmit(activity, v);
    }

    private static void judgeSubmit(RefundStatusctivity activity, View it) {

        OrderSn orderSn=new OrderSn();
        // activity.info is read on each click, so it has to be set before the listener can fire.
        orderSn.setOrderSn(activity.info.getOrderSn());

        ZCallBackWithProgress  zCallBackWithProgress= new ArbitrationCallBack(activity);

        APIClient.getInstance().judgeSubmit(orderSn,zCallBackWithProgress);


    }
}
