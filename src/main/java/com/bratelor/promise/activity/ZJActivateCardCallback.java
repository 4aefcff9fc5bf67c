/*
 * Network callback for a progress-showing request: on failure it only shows a toast; on success it
 * sends the card checked in the activity's adapter back to the caller with RESULT_OK and closes
 * the activity.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

/**
 * 绑卡成功后把选中的卡返回给调用方
 */
class ZJActivateCardCallback extends ZCallBackWithProgress<RespBody> {
    final ZJPickWithdrawCardActivity activity;

    ZJActivateCardCallback(ZJPickWithdrawCardActivity activity, String message) {
        super(message);
        this.activity = activity;
    }

    @Override
    public void callBack(RespBody rsp) {
        if (fail) {
            ZToast.toast("失败");
        } else {
            ZToast.toast("绑卡成功");
            Intent data = new Intent();
            // The selection is read when the response arrives, not when the request was sent.
            data.putExtra("object", activity.adapter.checkBank);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
