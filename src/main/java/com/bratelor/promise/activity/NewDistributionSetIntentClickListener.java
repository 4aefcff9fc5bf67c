/*
 * Holds an activity and an intent and starts that intent from the activity on each click. One
 * listener instance can therefore be set on a view of NewDistributionSetActivity with its target
 * prepared in advance.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the prepared intent from the distribution set screen.
 */
public final class NewDistributionSetIntentClickListener implements View.OnClickListener {
    public final NewDistributionSetActivity activity;
    public final Intent intent;

    public NewDistributionSetIntentClickListener(NewDistributionSetActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(intent);
    }
}
