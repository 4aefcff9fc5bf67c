/*
 * Click listener that pays the activity's current order through APIClient.payByZJ. It copies the
 * order serial into a ZJOrderPayReq with pay type 4, and a MyZJPayMethodPaySuccessCallBack bound
 * to the same activity handles the reply.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.zj.ZJOrderPayReq;

public final class MyZJPayMethodPayByZJClickListener implements View.OnClickListener {
    public final MyZJPayMethodActivity activity;

    public MyZJPayMethodPayByZJClickListener(MyZJPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        payByZJ(activity, v);
    }

    private static void payByZJ(MyZJPayMethodActivity activity, View it) {

        ZJOrderPayReq req = new ZJOrderPayReq();
        // newOrderResponse is read on every click, so it must already be set on the activity
        // before the button can be pressed.
        req.setOrderSn(activity.newOrderResponse.getOrderSn());
        req.setPayType(4L);

        MyZJPayMethodPaySuccessCallBack pay = new MyZJPayMethodPaySuccessCallBack(activity);
        APIClient.getInstance().payByZJ(req, pay);
    }
}
