package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts a ready-made intent from the order detail activity.
 */
public final class OrderDetailIntentClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;
    public final Intent intent;

    public OrderDetailIntentClickListener(OrderDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built by the caller, so the target and extras are fixed when this listener
        // is created.
        activity.startActivity(intent);
    }
}
