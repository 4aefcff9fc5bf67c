/*
 * Holds the order detail activity and, on tap, passes its refundCancel the context of its
 * bottomLayout along with its orderSn.
 */
package com.bratelor.promise.activity;

import android.view.View;

/**
 * Starts a refund cancel for the owning order detail activity's current orderSn.
 */
public final class RefundCancelClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity owner;

    public RefundCancelClickListener(NewOrderDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NewOrderDetailActivity owner = this.owner;
        NewOrderDetailActivity newOrderDetailActivity = owner;
        // The context comes from bottomLayout rather than the tapped view, so bottomLayout must
        // already be set.
        newOrderDetailActivity.refundCancel(newOrderDetailActivity.bottomLayout.getContext(), owner.orderSn);
    }
}
