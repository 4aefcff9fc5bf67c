/*
 * Maps the keyboard's Done action in LoginActivity to onClickLogin with a null view, so pressing
 * Done behaves like the login button.
 */
package com.bratelor.promise.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only Done is consumed by returning true; every other action id returns false for default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.onClickLogin(null);
            return true;
        }
        return false;
    }
}
