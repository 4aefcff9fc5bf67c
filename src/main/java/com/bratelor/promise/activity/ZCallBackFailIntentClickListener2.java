package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts a ready-made intent from a nested deposit callback.
 */
public final class ZCallBackFailIntentClickListener2 implements View.OnClickListener {
    public final MyZJDepositActivity$2$1 callback;
    public final Intent intent;

    public ZCallBackFailIntentClickListener2(MyZJDepositActivity$2$1 callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // Two outer references are followed to reach the activity, so both callbacks must still
        // belong to that activity.
        callback.this$1.this$0.startActivity(intent);
    }
}
