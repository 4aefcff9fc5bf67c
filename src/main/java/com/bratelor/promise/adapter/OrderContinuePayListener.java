/*
 * Hands a continue-payment click to OrderAdapter.continuePay with the holder's bottom layout view,
 * a fixed 0 as the second argument and the row's order. The listener keeps no state beyond these
 * references.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class OrderContinuePayListener implements View.OnClickListener {
    public final OrderAdapter orderListener;
    public final OrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public OrderContinuePayListener(OrderAdapter orderListener, OrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.orderListener = orderListener;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderListener.continuePay(holder.bottomLayout, 0, orderInfo);
    }
}
