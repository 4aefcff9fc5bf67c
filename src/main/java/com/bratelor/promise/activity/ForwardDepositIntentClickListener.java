package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that starts a prepared intent from the enclosing activity held by owner.
 */
public final class ForwardDepositIntentClickListener implements View.OnClickListener {
    public final MyZJDepositActivity$2 owner;
    public final Intent intent;

    public ForwardDepositIntentClickListener(MyZJDepositActivity$2 owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        startIntent(owner, intent, v);
    }

    private static void startIntent(MyZJDepositActivity$2 owner, Intent intent, View it) {
        owner.this$0.startActivity(intent);
    }
}
