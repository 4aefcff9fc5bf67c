package com.bratelor.promise.activity;

import android.content.DialogInterface;

public final class OrderDetailDismissRefresh implements DialogInterface.OnDismissListener {
    public final NewOrderDetailActivity$12 activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The refresh layout may be gone by the time the dialog closes, so a null layout simply
        // skips the refresh.
        if (activity.this$0.smartRefreshLayout != null) {
            activity.this$0.smartRefreshLayout.autoRefresh();
        }
    }

    public OrderDetailDismissRefresh(NewOrderDetailActivity$12 activity) {
        this.activity = activity;
    }
}
