/*
 * Dialog dismiss listener that reaches the withdraw activity through the activity field of a
 * WithdrawSuccessCallBack.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Any dismissal closes the withdraw screen with result code RESULT_OK.
 */
public final class ZjWithdrawDismissListener implements DialogInterface.OnDismissListener {
    public final WithdrawSuccessCallBack callback;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // setResult runs before finish so that the result reaches the screen that started this
        // one.
        this.callback.activity.setResult(Activity.RESULT_OK);
        this.callback.activity.finish();
    }

    public ZjWithdrawDismissListener(WithdrawSuccessCallBack callback) {
        this.callback = callback;
    }
}
