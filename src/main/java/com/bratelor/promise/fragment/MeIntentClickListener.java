package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the stored intent from the owner's activity.
 */
public final class MeIntentClickListener implements View.OnClickListener {
    public final ActivityHolder owner;
    public final Intent intent;

    public MeIntentClickListener(ActivityHolder owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        ActivityHolder owner = this.owner;
        Intent intent = this.intent;
        // The same intent object is reused on every click.
        owner.activity.startActivity(intent);
    }
}
