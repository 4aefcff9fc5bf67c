/*
 * A stateless singleton for dialog buttons: onClick ignores which button was pressed and dismisses
 * the dialog, so the one INSTANCE can serve any number of dialogs.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Shared dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
public final class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener3 INSTANCE = new DismissDialogClickListener3();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private DismissDialogClickListener3() {
    }
}
