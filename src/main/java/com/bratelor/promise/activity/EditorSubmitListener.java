/*
 * On IME_ACTION_DONE it calls onClickSubmit and returns true to consume the action. Other actions
 * return false so default handling continues.
 */
package com.bratelor.promise.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorSubmitListener implements TextView.OnEditorActionListener {
    public final NewDistributionSetActivity activity;

    public EditorSubmitListener(NewDistributionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            // A null view is passed, so onClickSubmit must not use its argument.
            activity.onClickSubmit(null);
            return true;
        }
        return false;
    }
}
