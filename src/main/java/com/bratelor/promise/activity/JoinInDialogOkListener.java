package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Confirming the dialog finishes the join screen with RESULT_OK (-1).
 */
public final class JoinInDialogOkListener implements DialogInterface.OnClickListener {
    public final JoinInActivity owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.setResult(-1);
        this.owner.finish();
    }

    public JoinInDialogOkListener(JoinInActivity owner) {
        this.owner = owner;
    }
}
