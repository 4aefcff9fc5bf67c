/*
 * Load-more listener that calls SelectTryProductsActivity.loadData without touching currentPage,
 * so the next page depends on the activity's own paging state.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class SelectTryProductsLoadMoreListener implements OnLoadMoreListener {
    public final SelectTryProductsActivity activity;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.loadData();
    }

    public SelectTryProductsLoadMoreListener(SelectTryProductsActivity activity) {
        this.activity = activity;
    }
}
