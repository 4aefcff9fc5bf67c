/*
 * Refreshes an order detail screen when a dialog closes: on dismiss it starts an automatic refresh
 * on the owner's refresh layout, and skips the call when that layout is null.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
   public final NewOrderDetailActivity owner;

   @Override
   public final void onDismiss(DialogInterface dialog) {
      RefreshLayout smartRefreshLayout = owner.smartRefreshLayout;
      if(smartRefreshLayout != null) {
         smartRefreshLayout.autoRefresh();
      }
   }

   public RefreshOnDismissListener(NewOrderDetailActivity owner) {
      this.owner = owner;
   }
}
