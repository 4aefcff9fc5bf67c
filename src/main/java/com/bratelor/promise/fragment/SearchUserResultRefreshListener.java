package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class SearchUserResultRefreshListener implements OnRefreshListener {
    public final SearchUserResultFragment fragment;

    public SearchUserResultRefreshListener(SearchUserResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        SearchUserResultFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadData();
    }
}
