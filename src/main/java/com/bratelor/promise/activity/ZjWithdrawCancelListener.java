package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Cancelling the dialog ends the withdraw screen with result code -1 (RESULT_OK).
 */
public final class ZjWithdrawCancelListener implements DialogInterface.OnCancelListener {
    public final ZjWithdrawActivity$3 callback;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.callback.this$0.setResult(-1);
        this.callback.this$0.finish();
    }

    public ZjWithdrawCancelListener(ZjWithdrawActivity$3 callback) {
        this.callback = callback;
    }
}
