package com.bratelor.promise.activity;

import android.view.View;

/**
 * Starts a refund cancel for the outer order detail activity's current orderSn.
 */
public final class RefundCancelClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity$4 owner;

    public RefundCancelClickListener(NewOrderDetailActivity$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NewOrderDetailActivity$4 owner = this.owner;
        NewOrderDetailActivity newOrderDetailActivity = owner.this$0;
        // The bottom layout's context is passed rather than the activity itself.
        newOrderDetailActivity.refundCancel(newOrderDetailActivity.bottomLayout.getContext(), owner.this$0.orderSn);
    }
}
