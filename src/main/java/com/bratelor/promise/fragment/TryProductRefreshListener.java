/*
 * Pull-to-refresh handler for the try-product fragment: it restarts paging, then reloads products.
 */
package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TryProductRefreshListener implements OnRefreshListener {
    public final NewTryProductServiceFragment fragment;

    public TryProductRefreshListener(NewTryProductServiceFragment newTryProductServiceFragment) {
        this.fragment = newTryProductServiceFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        NewTryProductServiceFragment newTryProductServiceFragment = this.fragment;
        // Must come before loadProducts so the refresh requests the first page rather than the
        // page after the last one loaded.
        newTryProductServiceFragment.currentPage = 1;
        newTryProductServiceFragment.loadProducts();
    }
}
