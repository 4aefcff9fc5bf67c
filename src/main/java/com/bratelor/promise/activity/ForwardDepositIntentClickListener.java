/*
 * Holds a MyZJDepositActivity and an Intent prepared by whoever builds the listener. Each click
 * starts that same Intent object, so extras changed on it after construction show up in later
 * launches.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that starts a prepared intent from the owning activity.
 */
public final class ForwardDepositIntentClickListener implements View.OnClickListener {
    public final MyZJDepositActivity owner;
    public final Intent intent;

    public ForwardDepositIntentClickListener(MyZJDepositActivity owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        startIntent(owner, intent, v);
    }

    private static void startIntent(MyZJDepositActivity owner, Intent intent, View it) {
        owner.startActivity(intent);
    }
}
