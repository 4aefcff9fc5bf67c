package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class CategoryRefreshListener implements OnRefreshListener {
    public final CategoryFragment fragment;

    public CategoryRefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        CategoryFragment fragment = this.fragment;
        fragment.currentPage = 1;
        fragment.loadData();
    }
}
