package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class DistributionSetLoadMoreListener implements OnLoadMoreListener {
    public final DistributionSetFragment fragment;

    public DistributionSetLoadMoreListener(DistributionSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
