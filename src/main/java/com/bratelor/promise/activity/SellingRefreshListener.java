/*
 * Pull-to-refresh handler for SellingDigitalsActivity; it resets currentPage to 1 before loadData,
 * so refreshing starts from page 1 instead of continuing.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class SellingRefreshListener implements OnRefreshListener {
    public final SellingDigitalsActivity activity;

    @Override
    public final void onRefresh(RefreshLayout it) {
        activity.currentPage = 1;
        activity.loadData();
    }

    public SellingRefreshListener(SellingDigitalsActivity activity) {
        super();
        this.activity = activity;
    }
}
