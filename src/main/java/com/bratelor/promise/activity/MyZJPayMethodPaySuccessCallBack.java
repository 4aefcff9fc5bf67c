/*
 * Handles the reply to a pay request. On failure it shows a failure toast. On success it shows the
 * paid message and calls the activity's gotoNext, which broadcasts and leaves the payment screen.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.server.callback.ZCallBackWithNormalProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJOrderPayZjRsp;
import com.bratelor.promise.util.ZToast;

class MyZJPayMethodPaySuccessCallBack extends ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>> {
    final MyZJPayMethodActivity activity;

    MyZJPayMethodPaySuccessCallBack(MyZJPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(RespBody<ZJOrderPayZjRsp> response) {
        if (fail) {
            ZToast.toast("支付失败");
        } else {
            ZToast.toast("您的订单已成功支付，等待发行方提供服务");
            activity.gotoNext();
        }
    }
}
