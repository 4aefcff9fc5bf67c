package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Cancelling the dialog also returns RESULT_OK, so the caller sees the same result either way.
 */
public final class JoinInCancelListener implements DialogInterface.OnCancelListener {
    public final JoinInActivity$1 owner;

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.owner.activity.setResult(-1);
        this.owner.activity.finish();
    }

    public JoinInCancelListener(JoinInActivity$1 owner) {
        this.owner = owner;
    }
}
