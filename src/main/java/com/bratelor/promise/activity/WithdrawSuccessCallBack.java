/*
 * Progress-showing API callback for a withdrawal request. On success it shows a system notice that
 * a touch outside won't close, and a listener bound to this callback handles each of its cancel,
 * dismiss and confirm actions.
 */
package com.bratelor.promise.activity;

import androidx.appcompat.app.AlertDialog;

import com.bratelor.promise.R;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;

class WithdrawSuccessCallBack extends ZCallBackWithProgress<RespBody> {
    final ZjWithdrawActivity activity;

    WithdrawSuccessCallBack(ZjWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(RespBody response) {
        // On failure nothing is shown; the fail flag comes from the ZCallBackWithProgress base.
        if(fail){
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle("系统通知");
        dialog.setMessage("取现请求成功！");
        dialog.setIcon(R.drawable.default_icon);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new ZjWithdrawCancelListener(this));
        dialog.setOnDismissListener(new ZjWithdrawDismissListener(this));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new FinishOnConfirmListener(this));
        dialog.show();
    }
}
