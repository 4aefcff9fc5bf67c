package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class CategoryLoadMoreListener implements OnLoadMoreListener {
    public final CategoryFragment fragment;

    public CategoryLoadMoreListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
