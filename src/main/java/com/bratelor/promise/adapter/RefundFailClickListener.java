/*
 * Click handler for an order row that calls OrderAdapter.refundFail with only the order number and
 * a Context from the row's bottom layout.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

/**
 * Sends a refund-fail action for an order through the adapter.
 */
public final class RefundFailClickListener implements View.OnClickListener {
    /**
     * Despite its name, this holds the OrderAdapter that performs the refund-fail call.
     */
    public final OrderAdapter listener;
    public final OrderAdapter.MyViewHolder myViewHolder;
    public final ProductOrderInfo productOrderInfo;

    public RefundFailClickListener(OrderAdapter listener, OrderAdapter.MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
        this.listener = listener;
        this.myViewHolder = myViewHolder;
        this.productOrderInfo = productOrderInfo;
    }

    @Override
    public final void onClick(View view) {
        listener.refundFail(myViewHolder.bottomLayout.getContext(), productOrderInfo.getOrderSn());
    }
}
