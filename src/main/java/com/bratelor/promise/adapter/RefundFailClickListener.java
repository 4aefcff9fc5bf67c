package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

/**
 * Sends a refund-fail action for an order through the listener's adapter.
 */
public final class RefundFailClickListener implements View.OnClickListener {
    public final OrderActionListener listener;
    public final OrderAdapter.MyViewHolder myViewHolder;
    public final ProductOrderInfo productOrderInfo;

    public RefundFailClickListener(OrderActionListener listener, OrderAdapter.MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
        this.listener = listener;
        this.myViewHolder = myViewHolder;
        this.productOrderInfo = productOrderInfo;
    }

    @Override
    public final void onClick(View view) {
        // The bottom layout's context is used as the context for the action.
        listener.adapter.refundFail(myViewHolder.bottomLayout.getContext(), productOrderInfo.getOrderSn());
    }
}
