/*
 * Keyboard action handler for the publish screen that treats the Done action as a press of submit.
 */
package com.bratelor.promise.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

public final class PublishSubmitEditorListener implements TextView.OnEditorActionListener {
    public final PublishServerActivity activity;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Objects.requireNonNull(activity);

        // Only IME_ACTION_DONE is consumed, and onClickSubmit gets a null view. Returning false
        // for other actions leaves them to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.onClickSubmit(null);
            return true;
        }

        return false;
    }

    public PublishSubmitEditorListener(PublishServerActivity activity) {
        this.activity = activity;
    }
}
