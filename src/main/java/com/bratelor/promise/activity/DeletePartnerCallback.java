/*
 * Handles the reply to a partner deletion made from CheckPartnerActivity. On success it shows a
 * toast, sets RESULT_OK so the calling screen can tell the deletion went through, and closes the
 * activity. On failure it does nothing.
 */
package com.bratelor.promise.activity;

import android.app.Activity;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

class DeletePartnerCallback extends ZCallBackWithProgress<RespBody> {
    final CheckPartnerActivity activity;

    DeletePartnerCallback(CheckPartnerActivity checkPartnerActivity) {
        this.activity = checkPartnerActivity;
    }

    @Override
    public void callBack(RespBody body) {
        if (!fail) {
            ZToast.toast("删除成功！");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
