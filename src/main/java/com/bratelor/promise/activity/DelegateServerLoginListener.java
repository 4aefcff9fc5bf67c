/*
 * Click handler that opens LoginActivity from the DelegateServerActivity passed to its
 * constructor, which serves both as the Intent's context and as the launcher.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class DelegateServerLoginListener implements View.OnClickListener {
    public final DelegateServerActivity activity;

    @Override
    public final void onClick(View view) {
        DelegateServerActivity activity = this.activity;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public DelegateServerLoginListener(DelegateServerActivity activity) {
        this.activity = activity;
    }
}
