package com.bratelor.promise.activity;

import android.content.DialogInterface;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * When a dialog closes, the order detail is refreshed through the owning activity.
 */
public final class DismissRefreshListener implements DialogInterface.OnDismissListener {
  public final NewOrderDetailActivity activity;

  public DismissRefreshListener(NewOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
      RefreshLayout smartRefreshLayout = activity.smartRefreshLayout;
      // The refresh layout is null after the views are unbound, so a dismiss after teardown does
      // nothing.
      if (smartRefreshLayout != null) {
          smartRefreshLayout.autoRefresh();
      }
  }
}
