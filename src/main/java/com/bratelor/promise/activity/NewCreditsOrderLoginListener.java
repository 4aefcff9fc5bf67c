/*
 * Click handler that opens LoginActivity from the NewCreditsOrderActivity it holds; that activity
 * is both the Intent's context and the launcher, so it must be non-null.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class NewCreditsOrderLoginListener implements View.OnClickListener {
    public final NewCreditsOrderActivity activity;

    @Override
    public final void onClick(View view) {
        NewCreditsOrderActivity activity = this.activity;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public NewCreditsOrderLoginListener(NewCreditsOrderActivity activity) {
        this.activity = activity;
    }
}
