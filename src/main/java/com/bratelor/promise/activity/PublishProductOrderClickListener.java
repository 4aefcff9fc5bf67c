package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens the product publishing page from the order detail activity.
 */
public final class PublishProductOrderClickListener implements View.OnClickListener {
    public final OrderDetailActivity callback;

    public PublishProductOrderClickListener(OrderDetailActivity callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.startActivity(new Intent(callback, PublishProductActivity.class));
    }
}
