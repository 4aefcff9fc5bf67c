package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class ClientInfoRefreshListener implements OnRefreshListener {
    public final ClientInfoFragment fragment;

    public ClientInfoRefreshListener(ClientInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ClientInfoFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadData();
    }
}
