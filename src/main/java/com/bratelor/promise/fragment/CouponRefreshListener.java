/*
 * Handles pull-to-refresh for the coupon fragment by restarting paging and then reloading.
 */
package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class CouponRefreshListener implements OnRefreshListener {
    public final AvailableCouponFragment fragment;

    public CouponRefreshListener(AvailableCouponFragment availableCouponFragment) {
        this.fragment = availableCouponFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        AvailableCouponFragment availableCouponFragment = this.fragment;
        // Page 1 must be set before loadData runs, so the reload starts from the beginning instead
        // of continuing from the last page reached.
        availableCouponFragment.currentPage = 1;
        availableCouponFragment.loadData();
    }
}
