/*
 * Click listener that starts a prepared intent from DistributionSetActivity, so one class can wire
 * different views of that screen to different target screens.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class DistributionSetIntentClickListener implements View.OnClickListener {
    public final DistributionSetActivity activity;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(this.intent);
    }

    public DistributionSetIntentClickListener(DistributionSetActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
