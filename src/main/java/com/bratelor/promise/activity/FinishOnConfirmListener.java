/*
 * Dialog button handler that ends the owner's activity with RESULT_OK, whichever button was
 * pressed.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnConfirmListener implements DialogInterface.OnClickListener {
    public final WithdrawSuccessCallBack owner;

    public FinishOnConfirmListener(WithdrawSuccessCallBack owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // RESULT_OK tells the caller the action succeeded.
        this.owner.activity.setResult(Activity.RESULT_OK);
        // The result is set before finish so it is delivered when the activity closes.
        this.owner.activity.finish();
    }
}
