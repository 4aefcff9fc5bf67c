package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class DistributionManagerLoadMoreListener implements OnLoadMoreListener {
    public final DistributionManagerFragment fragment;

    public DistributionManagerLoadMoreListener(DistributionManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
