/*
 * Dialog cancel handler that ends the join screen with RESULT_OK rather than a cancelled result.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.DialogInterface;

public final class JoinInCancelListener implements DialogInterface.OnCancelListener {
    public final JoinInActivity owner;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // setResult must come before finish() for the result to reach the caller.
        this.owner.setResult(Activity.RESULT_OK);
        this.owner.finish();
    }

    public JoinInCancelListener(JoinInActivity owner) {
        this.owner = owner;
    }
}
