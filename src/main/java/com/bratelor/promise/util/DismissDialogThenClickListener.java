/*
 * Dismisses the dialog and then forwards the click to the wrapped listener.
 * ZToast.showCancelDialog uses it for its confirm button.
 */
package com.bratelor.promise.util;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogThenClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public final View.OnClickListener listener;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        View.OnClickListener listener = this.listener;
        // Dismissing first lets the listener open another screen or dialog without the old prompt
        // still showing.
        dialog.dismiss();
        listener.onClick(view);
    }

    public DismissDialogThenClickListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
}
