/*
 * Click handler in OrderDetailActivity that opens LoginActivity with an explicit intent carrying
 * no extras.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class OrderDetailLoginClickListener2 implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailLoginClickListener2(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is the context; the view is not used.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
