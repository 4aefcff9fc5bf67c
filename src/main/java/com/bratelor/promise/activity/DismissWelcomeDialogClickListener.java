/*
 * Dismisses the dialog supplied at construction when the attached view is clicked.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissWelcomeDialogClickListener implements View.OnClickListener {
    /**
     * Held for the listener's lifetime; the clicked view plays no part.
     */
    public final Dialog dialog;

    public DismissWelcomeDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
