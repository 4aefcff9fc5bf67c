/*
 * On a successful response, broadcasts the shared action on the given context, which may differ
 * from the activity. It then shows a completion alert whose dismiss listener receives this
 * callback. Failures show nothing.
 */
package com.bratelor.promise.activity;

import android.content.Context;

import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

class OrderDoneCallback extends ZCallBackWithFail<RespBody> {
    final NewOrderDetailActivity activity;
    final Context context;

    OrderDoneCallback(NewOrderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void callBack(RespBody response) {
        if (!fail) {
            activity.sentBroadCast(context);
            ZToast.alertDialog("订单完成", new AutoRefreshOnDismissListener2(this));
        }

    }
}
