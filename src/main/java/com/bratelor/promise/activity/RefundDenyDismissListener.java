package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Closes the owning activity whenever the dialog is dismissed, however the dismissal happened.
 */
public final class RefundDenyDismissListener implements DialogInterface.OnDismissListener {
    public final RefundDenyReasonActivity owner;

    public RefundDenyDismissListener(RefundDenyReasonActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        consumer(owner, dialog);
    }

    private static void consumer(RefundDenyReasonActivity owner, DialogInterface it) {
        owner.finish();
    }
}
