package com.bratelor.promise.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    public final PublishProductActivity activity;

    public SubmitEditorActionListener(PublishProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done submits and is reported as handled, so other actions keep their default
        // behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.onClickSubmit(null);
            return true;
        }
        return false;
    }
}
