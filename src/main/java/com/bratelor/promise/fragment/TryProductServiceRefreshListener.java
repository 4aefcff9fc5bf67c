package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TryProductServiceRefreshListener implements OnRefreshListener {
    public final TryProductServiceFragment fragment;

    public TryProductServiceRefreshListener(TryProductServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        TryProductServiceFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadProducts();
    }
}
