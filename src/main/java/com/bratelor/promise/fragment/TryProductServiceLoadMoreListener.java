package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class TryProductServiceLoadMoreListener implements OnLoadMoreListener {
    public final TryProductServiceFragment fragment;

    public TryProductServiceLoadMoreListener(TryProductServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadProducts();
    }
}
