package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens the product publishing page from the order detail callback.
 */
public final class PublishProductClickListener implements View.OnClickListener {
    public final OrderDetailActivity$5 callback;

    public PublishProductClickListener(OrderDetailActivity$5 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The owning activity is reached through the callback, so the callback must still belong
        // to a live activity.
        callback.this$0.startActivity(new Intent(callback.this$0, PublishProductActivity.class));
    }
}
