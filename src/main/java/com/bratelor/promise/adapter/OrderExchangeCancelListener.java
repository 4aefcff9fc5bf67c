/*
 * Routes an exchange-cancel click to OrderAdapter.exchangeCancel with this row's order and a
 * Context read from the holder's bottom layout at click time. All order handling stays inside the
 * adapter.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class OrderExchangeCancelListener implements View.OnClickListener {
    public final OrderAdapter orderListener;
    public final OrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public OrderExchangeCancelListener(OrderAdapter orderListener, OrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.orderListener = orderListener;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderListener.exchangeCancel(holder.bottomLayout.getContext(), orderInfo);
    }
}
