/*
 * Starts a pull-to-refresh on the owning order-detail screen when a dialog is dismissed, so the
 * page reloads after the dialog closes.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class AutoRefreshOnDismissListener implements DialogInterface.OnDismissListener {
    public final NewOrderDetailActivity owner;


    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        RefreshLayout smartRefreshLayout = owner.smartRefreshLayout;
        // A null refresh layout is skipped, and nothing reloads.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    public AutoRefreshOnDismissListener(NewOrderDetailActivity owner) {
        this.owner = owner;
    }
}
