package com.bratelor.promise.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Objects;

/**
 * Pressing Done on the keyboard submits the form just like tapping the submit button.
 */
public final class PublishSubmitEditorListener implements TextView.OnEditorActionListener {
    public final PublishServerActivity activity;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PublishServerActivity activity = this.activity;
        Objects.requireNonNull(activity);

        boolean handled = false;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            // A null view is passed, so onClickSubmit must not use its argument.
            activity.onClickSubmit(null);
            handled = true;
        }

        return handled;
    }

    public PublishSubmitEditorListener(PublishServerActivity activity) {
        this.activity = activity;
    }
}
