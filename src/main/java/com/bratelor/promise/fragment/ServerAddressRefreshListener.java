package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class ServerAddressRefreshListener implements OnRefreshListener {
    public final ServerAddressFragment fragment;

    public ServerAddressRefreshListener(ServerAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ServerAddressFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadData();
    }
}
