/*
 * Lets the keyboard's Done action in BoundPhoneActivity start the same login path as the button,
 * by calling onClickLogin with a null view.
 */
package com.bratelor.promise.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class BoundPhoneEditorActionListener implements TextView.OnEditorActionListener {
    public final BoundPhoneActivity activity;

    public BoundPhoneEditorActionListener(BoundPhoneActivity boundPhoneActivity) {
        this.activity = boundPhoneActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true marks the action handled; any other action id returns false and is left
        // to the platform's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.onClickLogin(null);
            return true;
        }
        return false;
    }
}
