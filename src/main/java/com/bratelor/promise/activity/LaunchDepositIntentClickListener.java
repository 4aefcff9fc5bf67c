package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that opens an intent built by its creator, started from the owning activity.
 */
public final class LaunchDepositIntentClickListener implements View.OnClickListener {
    public final MyZJDepositActivity owner;
    public final Intent intent;

    public LaunchDepositIntentClickListener(MyZJDepositActivity owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        startIntent(owner, intent, v);
    }

    private static void startIntent(MyZJDepositActivity owner, Intent intent, View it) {
        // The intent is started as given; nothing here adds flags or extras.
        owner.startActivity(intent);
    }
}
