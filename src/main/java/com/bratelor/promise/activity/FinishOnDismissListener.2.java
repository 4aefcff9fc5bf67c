package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Dismiss listener that finishes the order detail page when the dialog closes.
 */
public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final OrderDetailActivity$7 callback;

    public FinishOnDismissListener(OrderDetailActivity$7 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every way of closing the dialog, including back or an outside tap, ends the activity.
        callback.this$0.finish();
    }
}
