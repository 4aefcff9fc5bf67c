/*
 * A click listener that holds one MeFragment and one intent, both fixed when the listener is
 * built.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the stored intent from the owning fragment.
 */
public final class NestedIntentClickListener implements View.OnClickListener {
    public final MeFragment owner;
    public final Intent intent;

    public NestedIntentClickListener(MeFragment owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        MeFragment owner = this.owner;
        Intent intent = this.intent;
        // Every click starts the same intent instance through the fragment, and the clicked view
        // is ignored.
        owner.startActivity(intent);
    }
}
