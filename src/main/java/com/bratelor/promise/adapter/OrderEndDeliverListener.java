/*
 * Passes a click on the end-delivery action to OrderAdapter.orderEndDeliver with the order and the
 * Context of the holder's bottom layout. One listener is built per row, so each button keeps its
 * own order.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class OrderEndDeliverListener implements View.OnClickListener {
    public final OrderAdapter orderListener;
    public final OrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public OrderEndDeliverListener(OrderAdapter orderListener, OrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.orderListener = orderListener;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderListener.orderEndDeliver(holder.bottomLayout.getContext(), orderInfo);
    }
}
