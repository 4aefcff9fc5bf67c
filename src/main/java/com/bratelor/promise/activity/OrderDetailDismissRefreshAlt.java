/*
 * On dialog dismiss, triggers autoRefresh on the order detail activity's refresh layout, doing
 * nothing if that layout has not been set.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;

public final class OrderDetailDismissRefreshAlt implements DialogInterface.OnDismissListener {
    public final NewOrderDetailActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (activity.smartRefreshLayout != null) {
            activity.smartRefreshLayout.autoRefresh();
        }
    }

    public OrderDetailDismissRefreshAlt(NewOrderDetailActivity activity) {
        this.activity = activity;
    }
}
