/*
 * Dismisses the stored dialog on any click. ZToast.showCancelDialog attaches it to the cancel
 * button, so no callback runs.
 */
package com.bratelor.promise.util;

import android.app.Dialog;
import android.view.View;

public final class DismissCancelDialogOnClick implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissCancelDialogOnClick(Dialog dialog) {
        this.dialog = dialog;
    }
}
