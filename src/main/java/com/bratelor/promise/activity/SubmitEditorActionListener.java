package com.bratelor.promise.activity;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    public final PublishProductActivity activity;

    public SubmitEditorActionListener(PublishProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PublishProductActivity activity1 = this.activity;
        boolean z = false;
        // Action id 6 is EditorInfo.IME_ACTION_DONE; only that submits and is reported as handled,
        // so other actions keep their default behaviour.
        if (actionId == 6) {
            activity1.onClickSubmit(null);
            z = true;
        }
        return z;
    }
}
