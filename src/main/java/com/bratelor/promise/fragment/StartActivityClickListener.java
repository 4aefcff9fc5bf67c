package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the held intent from the owning fragment. Both
 * references are fixed at construction.
 */
public final class StartActivityClickListener implements View.OnClickListener {
    public final MeFragment fragment;
    public final Intent intent;

    public StartActivityClickListener(MeFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        Intent intent = this.intent;
        // Uses the fragment's startActivity, so the intent is launched without a request code and
        // no result comes back to the fragment.
        fragment.startActivity(intent);
    }
}
