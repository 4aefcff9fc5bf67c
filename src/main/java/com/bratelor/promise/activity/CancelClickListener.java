/*
 * Subclasses supply cancel(); every click on any view the listener is set on calls it.
 */
package com.bratelor.promise.activity;

import android.view.View;

/**
 * Dialog button handler whose click runs the action the creator supplies in cancel().
 */
public abstract class CancelClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        cancel();
    }

    public abstract void cancel();
}
