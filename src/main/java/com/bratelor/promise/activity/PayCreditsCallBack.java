/*
 * Handles the result of a credits payment request for PayCreditsActivity: a failure only shows a
 * toast and leaves the screen open, while success shows a toast, starts MainActivity with
 * CLEAR_TOP and the "HOME_PAGE" extra, and finishes the payment screen. The progress message is
 * handed to the parent callback.
 */
package com.bratelor.promise.activity;

import android.content.Intent;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

class PayCreditsCallBack extends ZCallBackWithProgress<RespBody> {
    final PayCreditsActivity payCreditsActivity;

    PayCreditsCallBack(PayCreditsActivity creditsActivity, String progressMsg) {
        super(progressMsg);
        this.payCreditsActivity = creditsActivity;
    }

    @Override
    public void callBack(RespBody response) {
        if (fail) {
            ZToast.toast("支付失败");
        } else {
            ZToast.toast("支付成功");

            Intent baseIntent = new Intent(payCreditsActivity.getApplicationContext(), MainActivity.class);
            baseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            baseIntent.putExtra("HOME_PAGE", true);
            payCreditsActivity.startActivity(baseIntent);
            payCreditsActivity.finish();
        }
    }
}
