package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class MailAddressRefreshListener implements OnRefreshListener {
    public final MailAddressFragment fragment;

    public MailAddressRefreshListener(MailAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
