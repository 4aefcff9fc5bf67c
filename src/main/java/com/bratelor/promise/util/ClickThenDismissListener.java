/*
 * Runs a wrapped click listener and then dismisses the dialog. ZToast.showLoginOutDialog uses it
 * for its confirm button.
 */
package com.bratelor.promise.util;

import android.app.Dialog;
import android.view.View;

public final class ClickThenDismissListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = this.listener;
        Dialog dialog = this.dialog;
        // The listener runs first, so if it throws, the dialog stays open.
        listener.onClick(view);
        dialog.dismiss();
    }

    public ClickThenDismissListener(View.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
}
