/*
 * Finishes the given OrderDetailActivity when the dialog it is attached to is dismissed, so the
 * screen closes together with that dialog.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Dismiss listener that finishes the order detail page when the dialog closes.
 */
public final class OrderDetailFinishOnDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Held for as long as the dialog keeps this listener.
     */
    public final OrderDetailActivity activity;

    public OrderDetailFinishOnDismissListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every way of closing the dialog, including back or an outside tap, ends the activity.
        activity.finish();
    }
}
