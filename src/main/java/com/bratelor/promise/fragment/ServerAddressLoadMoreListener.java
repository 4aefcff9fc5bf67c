package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class ServerAddressLoadMoreListener implements OnLoadMoreListener {
    public final ServerAddressFragment fragment;

    public ServerAddressLoadMoreListener(ServerAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
