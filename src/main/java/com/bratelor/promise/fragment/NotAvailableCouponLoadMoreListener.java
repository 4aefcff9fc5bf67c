package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class NotAvailableCouponLoadMoreListener implements OnLoadMoreListener {
    public final NotAvailableCouponFragment fragment;

    public NotAvailableCouponLoadMoreListener(NotAvailableCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
