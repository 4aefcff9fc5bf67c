package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Closes the enclosing activity whenever the dialog is dismissed, however the dismissal happened.
 */
public final class RefundDenyDismissListener implements DialogInterface.OnDismissListener {
    public final RefundDenyReasonActivity$1 owner;

    public RefundDenyDismissListener(RefundDenyReasonActivity$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        consumer(owner, dialog);
    }

    private static void consumer(RefundDenyReasonActivity$1 owner, DialogInterface it) {
        owner.this$0.finish();
    }
}
