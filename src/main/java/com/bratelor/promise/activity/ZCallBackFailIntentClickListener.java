package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts a ready-made intent from the order detail activity.
 */
public final class ZCallBackFailIntentClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;
    public final Intent intent;

    public ZCallBackFailIntentClickListener(OrderDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(intent);
    }
}
