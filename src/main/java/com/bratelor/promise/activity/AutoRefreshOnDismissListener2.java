package com.bratelor.promise.activity;

import android.content.DialogInterface;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * When the dialog closes, refreshes the order detail screen through its pull-to-refresh layout.
 */
public final class AutoRefreshOnDismissListener2 implements DialogInterface.OnDismissListener {

    public final NewOrderDetailActivity$14 owner;

    public AutoRefreshOnDismissListener2(
            NewOrderDetailActivity$14 newOrderDetailActivity$14) {
        this.owner = newOrderDetailActivity$14;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        RefreshLayout smartRefreshLayout = owner.activity.smartRefreshLayout;
        // The layout may be null, so the refresh is skipped rather than failing.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
