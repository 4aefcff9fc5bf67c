package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class SearchProductResultRefreshListener implements OnRefreshListener {
    public final SearchProductResultFragment fragment;

    public SearchProductResultRefreshListener(SearchProductResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
