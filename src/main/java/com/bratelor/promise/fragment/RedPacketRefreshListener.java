/*
 * Pull-to-refresh handler for the red packet fragment.
 */
package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RedPacketRefreshListener implements OnRefreshListener {
    public final AvailableRedPacketFragment fragment;

    public RedPacketRefreshListener(AvailableRedPacketFragment availableRedPacketFragment) {
        this.fragment = availableRedPacketFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        AvailableRedPacketFragment availableRedPacketFragment = this.fragment;
        // currentPage goes back to 1 before loadData is called, so a refresh restarts paging
        // instead of fetching the page after the last one loaded.
        availableRedPacketFragment.currentPage = 1;
        availableRedPacketFragment.loadData();
    }
}
