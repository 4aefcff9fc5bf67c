/*
 * Click handler that dismisses the dialog it was built with, whatever view was clicked.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    /**
     * Set once in the constructor and never replaced.
     */
    public final Dialog dialog;

    public DismissDialogClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
