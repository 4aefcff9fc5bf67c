/*
 * Delegates a refund-cancel click to OrderAdapter.refundCancel with this row's order and the
 * bottom layout's Context. The order is fixed at construction, so a row bound to another order
 * needs a new listener.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class OrderRefundCancelListener implements View.OnClickListener {
    public final OrderAdapter orderListener;
    public final OrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public OrderRefundCancelListener(OrderAdapter orderListener, OrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.orderListener = orderListener;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderListener.refundCancel(holder.bottomLayout.getContext(), orderInfo);
    }
}
