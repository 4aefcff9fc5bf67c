/*
 * Each click calls startActivity on the stored MeFragment with the stored Intent, ignoring which
 * view was clicked; both references are final and set only in the constructor.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the held intent from the owning fragment.
 */
public final class StartActivityFailClickListener implements View.OnClickListener {
    public final MeFragment fragment;
    public final Intent intent;

    public StartActivityFailClickListener(MeFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        Intent intent = this.intent;
        fragment.startActivity(intent);
    }
}
