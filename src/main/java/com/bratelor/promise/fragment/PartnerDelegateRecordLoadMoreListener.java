package com.bratelor.promise.fragment;

import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Objects;

public final class PartnerDelegateRecordLoadMoreListener implements OnLoadMoreListener {
    public final PartnerDelegateRecordFragment fragment;

    public PartnerDelegateRecordLoadMoreListener(PartnerDelegateRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        PartnerDelegateRecordFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Logger.d("smartRefreshLayout.setOnLoadMoreListener(");
        fragment.loadData();
    }
}
