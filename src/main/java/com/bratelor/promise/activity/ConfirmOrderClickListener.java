/*
 * Click handler on the order detail screen that wraps the activity's current order number in an
 * OrderSn request and sends it through the shared API client.
 */
package com.bratelor.promise.activity;

import android.content.Context;
import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderSn;

import java.util.Objects;

/**
 * Confirms the current order using the activity's order number; the response goes to
 * OrderDoneCallback.
 */
public final class ConfirmOrderClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity activity;
    public final Context context;

    @Override
    public final void onClick(View v) {
        NewOrderDetailActivity activity = this.activity;
        Context context = this.context;
        // Fails with NullPointerException before any request is built if the listener was created
        // without an activity.
        Objects.requireNonNull(activity);

        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(activity.orderSn);
        APIClient.getInstance().orderConfirm(orderSn, new OrderDoneCallback(activity, context));
    }

    public ConfirmOrderClickListener(NewOrderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
