/*
 * Pull-to-refresh listener that sets SelectTryProductsActivity back to page 1 before reloading;
 * the load-more listener calls the same loadData without this reset.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class SelectTryProductsRefreshListener implements OnRefreshListener {
    public final SelectTryProductsActivity activity;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.currentPage = 1;
        this.activity.loadData();
    }

    public SelectTryProductsRefreshListener(SelectTryProductsActivity activity) {
        this.activity = activity;
    }
}
