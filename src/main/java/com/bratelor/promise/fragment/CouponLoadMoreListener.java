/*
 * Lets the refresh layout's load-more gesture trigger the coupon fragment's loadData. It sets no
 * page number itself, so paging stays with the fragment's currentPage.
 */
package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class CouponLoadMoreListener implements OnLoadMoreListener {
    public final AvailableCouponFragment fragment;

    public CouponLoadMoreListener(AvailableCouponFragment availableCouponFragment) {
        this.fragment = availableCouponFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
