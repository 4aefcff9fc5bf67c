package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the held intent from the fragment reached through the nested
 * callback's outer callback.
 */
public final class StartActivityFailClickListener implements View.OnClickListener {
    public final MeFragment.AnonymousClass15.AnonymousClass1 callback;
    public final Intent intent;

    public StartActivityFailClickListener(MeFragment.AnonymousClass15.AnonymousClass1 callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        MeFragment.AnonymousClass15.AnonymousClass1 callback = this.callback;
        Intent intent = this.intent;
        // The intent is launched without a request code, so the fragment gets no result back.
        callback.outerCallback.meFragment.startActivity(intent);
    }
}
