/*
 * Finishes the RefundStatusctivity held by its ArbitrationCallBack whenever the dialog it is
 * attached to is dismissed.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final ArbitrationCallBack callback;

    FinishOnDismissListener(ArbitrationCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.activity.finish();
    }
}
