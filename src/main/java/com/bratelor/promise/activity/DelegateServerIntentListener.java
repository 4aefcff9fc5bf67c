/*
 * Click handler that starts whatever Intent it was built with, using the given
 * DelegateServerActivity as the launcher; the Intent's contents alone decide the target screen.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class DelegateServerIntentListener implements View.OnClickListener {
    public final DelegateServerActivity activity;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        activity.startActivity(intent);
    }

    public DelegateServerIntentListener(DelegateServerActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
