package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Shared dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private DismissDialogClickListener() {
    }
}
