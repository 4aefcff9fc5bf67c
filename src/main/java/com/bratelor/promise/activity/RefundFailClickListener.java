package com.bratelor.promise.activity;

import android.view.View;

/**
 * Forwards the tap to the outer order detail activity's refundFail().
 */
public final class RefundFailClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity$4 owner;

    public RefundFailClickListener(NewOrderDetailActivity$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.this$0.refundFail();
    }
}
