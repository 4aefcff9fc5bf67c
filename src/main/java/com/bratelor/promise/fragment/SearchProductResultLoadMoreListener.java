package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class SearchProductResultLoadMoreListener implements OnLoadMoreListener {
    public final SearchProductResultFragment fragment;

    public SearchProductResultLoadMoreListener(SearchProductResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
