package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class SearchUserResultLoadMoreListener implements OnLoadMoreListener {
    public final SearchUserResultFragment fragment;

    public SearchUserResultLoadMoreListener(SearchUserResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
