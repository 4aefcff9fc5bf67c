/*
 * Pull-to-refresh handler for the partner fragment: it logs, resets paging, then reloads.
 */
package com.bratelor.promise.fragment;

import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class PartnerRefreshListener implements OnRefreshListener {
    public final BasePartnerFragment fragment;

    public PartnerRefreshListener(BasePartnerFragment basePartnerFragment) {
        this.fragment = basePartnerFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        BasePartnerFragment basePartnerFragment = this.fragment;
        Logger.d("smartRefreshLayout.setOnRefreshListener(");
        // Resetting to 1 before loadData makes the refresh reload from the first page. The order
        // matters because loadData runs immediately after.
        basePartnerFragment.currentPage = 1;
        basePartnerFragment.loadData();
    }
}
