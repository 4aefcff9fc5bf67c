package com.bratelor.promise.activity;

import android.view.View;

/**
 * Forwards the tap to the owning order detail activity's refundFail().
 */
public final class RefundFailClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity owner;

    public RefundFailClickListener(NewOrderDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.refundFail();
    }
}
