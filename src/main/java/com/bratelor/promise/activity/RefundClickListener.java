package com.bratelor.promise.activity;

import android.view.View;

/**
 * Forwards the tap to the owning order detail activity's refund().
 */
public final class RefundClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity owner;

    public RefundClickListener(NewOrderDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.refund();
    }
}
