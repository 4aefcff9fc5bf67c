package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts a ready-made intent from a nested order detail callback.
 */
public final class ZCallBackFailIntentClickListener implements View.OnClickListener {
    public final OrderDetailActivity$6$1 callback;
    public final Intent intent;

    public ZCallBackFailIntentClickListener(OrderDetailActivity$6$1 callback, Intent intent) {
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
