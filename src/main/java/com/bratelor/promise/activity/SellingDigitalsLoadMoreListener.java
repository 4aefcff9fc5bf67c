/*
 * Sends each load-more gesture to the activity's loadData and ignores the passed RefreshLayout.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class SellingDigitalsLoadMoreListener implements OnLoadMoreListener {
  public final SellingDigitalsActivity activity;

  public SellingDigitalsLoadMoreListener(SellingDigitalsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore(RefreshLayout refreshLayout) {
      // Ending the footer's loading state is left to loadData.
      activity.loadData();
  }
}
