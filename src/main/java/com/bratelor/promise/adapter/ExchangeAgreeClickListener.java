/*
 * Click handler for an order row that calls OrderAdapter.exchangeAgree with the clicked order and
 * a Context taken from the row's bottom layout.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

/**
 * Sends an exchange agreement for an order through the adapter.
 */
public final class ExchangeAgreeClickListener implements View.OnClickListener {
    /**
     * Despite its name, this field holds the OrderAdapter that carries out the action.
     */
    public final OrderAdapter listener;
    public final OrderAdapter.MyViewHolder myViewHolder;
    public final ProductOrderInfo productOrderInfo;

    public ExchangeAgreeClickListener(OrderAdapter listener, OrderAdapter.MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
        this.listener = listener;
        this.myViewHolder = myViewHolder;
        this.productOrderInfo = productOrderInfo;
    }

    @Override
    public final void onClick(View view) {
        // The Context is read from the holder's bottomLayout view at click time, not stored when
        // the listener is built.
        listener.exchangeAgree(myViewHolder.bottomLayout.getContext(), productOrderInfo);
    }
}
