/*
 * Dismisses the stored dialog on any click. ZToast.showDialog uses it for cancel, which closes the
 * prompt without calling the confirm listener.
 */
package com.bratelor.promise.util;

import android.app.Dialog;
import android.view.View;

public final class DismissCustomDialogOnClick implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissCustomDialogOnClick(Dialog dialog) {
        this.dialog = dialog;
    }
}
