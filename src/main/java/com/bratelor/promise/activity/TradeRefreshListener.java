/*
 * Pull-to-refresh handler for the trade screen. Only the fragment of the current pager page is
 * asked to refresh, and other pages keep their data.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TradeRefreshListener implements OnRefreshListener {
    public final TradeShangChengActivity activity;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.messageViewPagerAdapter.getCurrentFragment(this.activity.mViewPager.getCurrentItem()).refreshData();

    }

    public TradeRefreshListener(TradeShangChengActivity activity) {
        this.activity = activity;
    }
}
