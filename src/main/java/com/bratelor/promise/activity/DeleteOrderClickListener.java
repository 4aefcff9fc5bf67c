/*
 * Click handler that passes an OrderSn, fixed when the listener is built, to the API client's
 * delete call with a callback tied to the detail screen.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderSn;

import java.util.Objects;

/**
 * Deletes the given order; the result is handled by DeleteOrderCallback.
 */
public final class DeleteOrderClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity activity;
    public final OrderSn orderSn;

    @Override
    public final void onClick(View v) {
        NewOrderDetailActivity activity = this.activity;
        OrderSn orderSn = this.orderSn;
        // Only the activity is checked; the OrderSn is passed on as given.
        Objects.requireNonNull(activity);

        APIClient.getInstance().deleteOrder(orderSn, new DeleteOrderCallback(activity));
    }

    public DeleteOrderClickListener(NewOrderDetailActivity activity, OrderSn orderSn) {
        this.activity = activity;
        this.orderSn = orderSn;
    }
}
