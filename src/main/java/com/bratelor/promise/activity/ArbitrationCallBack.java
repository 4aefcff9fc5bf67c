/*
 * Handles the server's reply to an arbitration request from RefundStatusctivity: on success it
 * shows a notice dialog, and closing that dialog finishes the activity through
 * FinishOnDismissListener.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

class ArbitrationCallBack extends ZCallBackWithProgress<RespBody>{
    /**
     * Package-visible so FinishOnDismissListener can reach the activity it must finish.
     */
    final RefundStatusctivity activity;

    ArbitrationCallBack(RefundStatusctivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(RespBody response) {
        if (!fail){
            ZToast.alertDialog("您的仲裁请求已被处理，请耐心等候后续处理结果", new FinishOnDismissListener(this));
        }
    }
}
