package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class NotAvailableRedPacketRefreshListener implements OnRefreshListener {
    public final NotAvailableRedPacketFragment fragment;

    public NotAvailableRedPacketRefreshListener(NotAvailableRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        NotAvailableRedPacketFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadData();
    }
}
