package com.bratelor.promise.fragment;

import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Objects;

public final class PartnerDelegateRecordRefreshListener implements OnRefreshListener {
    public final PartnerDelegateRecordFragment fragment;

    public PartnerDelegateRecordRefreshListener(PartnerDelegateRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        PartnerDelegateRecordFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Logger.d("smartRefreshLayout.setOnRefreshListener(");
        fragment.currentPage = 1;
        fragment.loadData();
    }
}
