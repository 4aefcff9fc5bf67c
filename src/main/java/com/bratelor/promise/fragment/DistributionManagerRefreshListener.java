package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class DistributionManagerRefreshListener implements OnRefreshListener {
    public final DistributionManagerFragment fragment;

    public DistributionManagerRefreshListener(DistributionManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        DistributionManagerFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadData();
    }
}
