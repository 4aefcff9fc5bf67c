/*
 * Forwards a repurchase-fail click to OrderAdapter.repurchaseFail along with the Context of the
 * holder's bottom layout. Unlike the other order actions in this package, it passes only the order
 * number from getOrderSn, not the whole order.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class OrderRepurchaseFailListener implements View.OnClickListener {
    public final OrderAdapter orderListener;
    public final OrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public OrderRepurchaseFailListener(OrderAdapter orderListener, OrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.orderListener = orderListener;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderListener.repurchaseFail(holder.bottomLayout.getContext(), orderInfo.getOrderSn());
    }
}
