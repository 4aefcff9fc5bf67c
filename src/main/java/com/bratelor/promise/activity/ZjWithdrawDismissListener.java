package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Any dismissal closes the withdraw screen with result code -1 (RESULT_OK).
 */
public final class ZjWithdrawDismissListener implements DialogInterface.OnDismissListener {
    public final ZjWithdrawActivity$3 callback;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.callback.this$0.setResult(-1);
        this.callback.this$0.finish();
    }

    public ZjWithdrawDismissListener(ZjWithdrawActivity$3 callback) {
        this.callback = callback;
    }
}
