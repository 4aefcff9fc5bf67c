package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens the product publishing page from the order detail callback.
 */
public final class PublishProductOrderClickListener implements View.OnClickListener {
    public final OrderDetailActivity$5 callback;

    public PublishProductOrderClickListener(OrderDetailActivity$5 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The activity is reached through the callback's outer reference, so that activity must
        // still exist.
        callback.this$0.startActivity(new Intent(callback.this$0, PublishProductActivity.class));
    }
}
