package com.bratelor.promise.activity;

import android.content.DialogInterface;

public final class OrderDetailDismissRefreshAlt implements DialogInterface.OnDismissListener {
    public final NewOrderDetailActivity$13 activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Same as the other order-detail dismiss listener: the layout may be null, and then no
        // refresh happens.
        if (activity.this$0.smartRefreshLayout != null) {
            activity.this$0.smartRefreshLayout.autoRefresh();
        }
    }

    public OrderDetailDismissRefreshAlt(NewOrderDetailActivity$13 activity) {
        this.activity = activity;
    }
}
