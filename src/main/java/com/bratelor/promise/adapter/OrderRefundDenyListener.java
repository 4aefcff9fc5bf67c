/*
 * Forwards a refund-deny click to OrderAdapter.refundDeny with the order captured at construction
 * and the bottom layout's Context. The listener adds no checks of its own before the adapter
 * method runs.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class OrderRefundDenyListener implements View.OnClickListener {
    public final OrderAdapter orderListener;
    public final OrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public OrderRefundDenyListener(OrderAdapter orderListener, OrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.orderListener = orderListener;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderListener.refundDeny(holder.bottomLayout.getContext(), orderInfo);
    }
}
