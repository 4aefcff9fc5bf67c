package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Closes the outer preview screen when the dialog is dismissed by back or an outside tap.
 */
public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final RequirementPreviewActivity$1 host;

    public CancelFinishListener(RequirementPreviewActivity$1 host) {
        this.host = host;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        host.this$0.finish();
    }
}
