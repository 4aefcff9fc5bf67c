package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class NotAvailableRedPacketLoadMoreListener implements OnLoadMoreListener {
    public final NotAvailableRedPacketFragment fragment;

    public NotAvailableRedPacketLoadMoreListener(NotAvailableRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
