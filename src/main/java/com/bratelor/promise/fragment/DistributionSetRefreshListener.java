package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class DistributionSetRefreshListener implements OnRefreshListener {
    public final DistributionSetFragment fragment;

    public DistributionSetRefreshListener(DistributionSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        DistributionSetFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadData();
    }
}
