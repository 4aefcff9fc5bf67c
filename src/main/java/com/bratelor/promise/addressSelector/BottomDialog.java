/*
 * Gives dialogs an untitled window anchored to the bottom edge.
 */
package com.bratelor.promise.addressSelector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

/**
 * A dialog without a title that sits at the bottom of the screen; callers set its content view.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
        // The title feature has to be removed before any content view is added, which is why this
        // is done in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
