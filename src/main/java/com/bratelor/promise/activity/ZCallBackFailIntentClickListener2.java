package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts a ready-made intent from the deposit activity.
 */
public final class ZCallBackFailIntentClickListener2 implements View.OnClickListener {
    public final MyZJDepositActivity callback;
    public final Intent intent;

    public ZCallBackFailIntentClickListener2(MyZJDepositActivity callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        callback.startActivity(intent);
    }
}
