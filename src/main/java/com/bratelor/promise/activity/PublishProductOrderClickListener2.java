package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens the product publishing page from the order detail activity.
 */
public final class PublishProductOrderClickListener2 implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public PublishProductOrderClickListener2(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PublishProductActivity.class));
    }
}
