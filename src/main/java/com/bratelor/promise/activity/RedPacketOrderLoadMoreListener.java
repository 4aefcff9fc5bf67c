/*
 * Sends each load-more gesture to the activity's loadProducts; the RefreshLayout argument is
 * ignored.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class RedPacketOrderLoadMoreListener implements OnLoadMoreListener {
  public final MyRedPacketOrderActivity activity;

  public RedPacketOrderLoadMoreListener(MyRedPacketOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore(RefreshLayout refreshLayout) {
      // The activity is responsible for ending the load-more state after loading finishes.
      activity.loadProducts();
  }
}
