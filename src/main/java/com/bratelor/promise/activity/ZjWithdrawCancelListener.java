/*
 * Dialog cancel listener that reaches the withdraw activity through the activity field of a
 * WithdrawSuccessCallBack.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the dialog ends the withdraw screen with result code RESULT_OK.
 */
public final class ZjWithdrawCancelListener implements DialogInterface.OnCancelListener {
    public final WithdrawSuccessCallBack callback;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The result is set before finish so that it is delivered to the caller.
        this.callback.activity.setResult(Activity.RESULT_OK);
        this.callback.activity.finish();
    }

    public ZjWithdrawCancelListener(WithdrawSuccessCallBack callback) {
        this.callback = callback;
    }
}
