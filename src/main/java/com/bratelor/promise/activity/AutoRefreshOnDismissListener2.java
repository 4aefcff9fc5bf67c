/*
 * When the dialog this listener is set on closes, it asks the owning activity's refresh layout to
 * start an automatic refresh; the activity is reached through the callback object's activity
 * field.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class AutoRefreshOnDismissListener2 implements DialogInterface.OnDismissListener {

    public final OrderDoneCallback owner;

    public AutoRefreshOnDismissListener2(
            OrderDoneCallback orderDoneCallback) {
        this.owner = orderDoneCallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        RefreshLayout smartRefreshLayout = owner.activity.smartRefreshLayout;
        // If the layout is not set, nothing happens.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
