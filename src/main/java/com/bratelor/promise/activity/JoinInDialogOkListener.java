/*
 * Dialog click handler that ignores the dialog and which button was pressed, and acts only on the
 * owning join screen.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirming the dialog finishes the join screen with RESULT_OK.
 */
public final class JoinInDialogOkListener implements DialogInterface.OnClickListener {
    public final JoinInActivity owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before finish() so the caller receives it.
        this.owner.setResult(Activity.RESULT_OK);
        this.owner.finish();
    }

    public JoinInDialogOkListener(JoinInActivity owner) {
        this.owner = owner;
    }
}
