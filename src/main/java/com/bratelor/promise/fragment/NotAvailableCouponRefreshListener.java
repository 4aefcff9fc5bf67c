package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class NotAvailableCouponRefreshListener implements OnRefreshListener {
    public final NotAvailableCouponFragment fragment;

    public NotAvailableCouponRefreshListener(NotAvailableCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        NotAvailableCouponFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadData();
    }
}
