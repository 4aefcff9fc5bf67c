package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Confirming the dialog finishes the join screen with RESULT_OK (-1).
 */
public final class JoinInDialogOkListener implements DialogInterface.OnClickListener {
    public final JoinInActivity$1 owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.setResult(-1);
        this.owner.activity.finish();
    }

    public JoinInDialogOkListener(JoinInActivity$1 owner) {
        this.owner = owner;
    }
}
