package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class ClientInfoLoadMoreListener implements OnLoadMoreListener {
    public final ClientInfoFragment fragment;

    public ClientInfoLoadMoreListener(ClientInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
