/*
 * On click, dismisses the dialog and then calls the wrapped dismiss listener directly with that
 * same dialog, instead of registering it through setOnDismissListener.
 */
package com.bratelor.promise.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class DismissThenNotifyListener implements View.OnClickListener {
    public final Dialog dialog;

    public final DialogInterface.OnDismissListener listener;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        DialogInterface.OnDismissListener listener = this.listener;
        dialog.dismiss();
        // This call is separate from any dismiss listener set on the dialog itself, which Android
        // fires on its own.
        listener.onDismiss(dialog);
    }

    public DismissThenNotifyListener(Dialog dialog, DialogInterface.OnDismissListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
}
