/*
 * Dialog dismiss listener that starts an automatic refresh of the order detail activity, skipping
 * it while that activity's refresh layout is still null.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;

public final class OrderDetailDismissRefresh implements DialogInterface.OnDismissListener {
    public final NewOrderDetailActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (activity.smartRefreshLayout != null) {
            activity.smartRefreshLayout.autoRefresh();
        }
    }

    public OrderDetailDismissRefresh(NewOrderDetailActivity activity) {
        this.activity = activity;
    }
}
