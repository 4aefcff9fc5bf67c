package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Closes the owning preview screen when the dialog is dismissed by back or an outside tap.
 */
public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final RequirementPreviewActivity host;

    public CancelFinishListener(RequirementPreviewActivity host) {
        this.host = host;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        host.finish();
    }
}
