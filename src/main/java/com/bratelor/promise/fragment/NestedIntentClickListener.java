package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the stored intent from the activity reached through owner.holder.
 */
public final class NestedIntentClickListener implements View.OnClickListener {
    public final NestedActivityHolder owner;
    public final Intent intent;

    public NestedIntentClickListener(NestedActivityHolder owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        NestedActivityHolder owner = this.owner;
        Intent intent = this.intent;
        // Needs owner.holder and its activity to be non-null at click time.
        owner.holder.activity.startActivity(intent);
    }
}
