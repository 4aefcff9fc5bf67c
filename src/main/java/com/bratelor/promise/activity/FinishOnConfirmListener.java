package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Confirming the dialog ends the withdraw screen with a result.
 */
public final class FinishOnConfirmListener implements DialogInterface.OnClickListener {
    public final WithdrawSuccessCallBack owner;

    public FinishOnConfirmListener(WithdrawSuccessCallBack owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is the value of Activity.RESULT_OK, which tells the caller the action succeeded.
        this.owner.activity.setResult(-1);
        this.owner.activity.finish();
    }
}
