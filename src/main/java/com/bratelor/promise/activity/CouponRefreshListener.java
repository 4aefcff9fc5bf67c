/*
 * Reloads the coupon screen by forwarding each pull-to-refresh event to the activity's loadData.
 * The refresh layout passed in is not used.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class CouponRefreshListener implements OnRefreshListener {
  public final MyDiscountCouponActivity activity;

  public CouponRefreshListener(MyDiscountCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(RefreshLayout it) {
      activity.loadData();
  }
}
