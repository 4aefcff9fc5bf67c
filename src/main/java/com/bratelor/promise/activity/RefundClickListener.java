package com.bratelor.promise.activity;

import android.view.View;

/**
 * Forwards the tap to the outer order detail activity's refund().
 */
public final class RefundClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity$4 owner;

    public RefundClickListener(NewOrderDetailActivity$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.this$0.refund();
    }
}
