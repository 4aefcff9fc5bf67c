/*
 * Dismisses the stored dialog on any click. ZToast.alertDialog(String) attaches it to the dialog's
 * single confirm button.
 */
package com.bratelor.promise.util;

import android.app.Dialog;
import android.view.View;

public final class DismissAlertDialogOnClick implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissAlertDialogOnClick(Dialog dialog) {
        this.dialog = dialog;
    }
}
