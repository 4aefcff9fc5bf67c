package com.bratelor.promise.activity;

import android.content.DialogInterface;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Starts a refresh on the detail screen once the dialog is dismissed.
 */
public final class AutoRefreshOnDismissListener implements DialogInterface.OnDismissListener {
    public final NewOrderDetailActivity$11 owner;


    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        RefreshLayout smartRefreshLayout = owner.this$0.smartRefreshLayout;
        // Nothing happens if the refresh layout is not there.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    public AutoRefreshOnDismissListener(NewOrderDetailActivity$11 owner) {
        this.owner = owner;
    }
}
