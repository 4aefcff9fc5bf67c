package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.ProductOrderInfo;

/**
 * Confirm action of the order delete prompt; the row removal happens in the OrderRemoveCallback
 * callback once the server answers.
 */
public final class OrderDeleteConfirmListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final OrderSn orderSn;
    public final ProductOrderInfo orderInfo;
    public final int position;

    public OrderDeleteConfirmListener(OrderAdapter adapter, OrderSn orderSn, ProductOrderInfo orderInfo, int position) {
        this.adapter = adapter;
        this.orderSn = orderSn;
        this.orderInfo = orderInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Nothing changes locally here, so a failed request leaves the row in place.
        APIClient.getInstance().deleteOrder(this.orderSn, new OrderRemoveCallback(this.adapter, this.orderInfo, this.position));
    }
}
