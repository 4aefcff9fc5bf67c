/*
 * Routes pull-to-refresh in TryShangChengActivity to refreshData of the fragment on the selected
 * pager page.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TryShangChengRefreshListener implements OnRefreshListener {
    public final TryShangChengActivity activity;

    public TryShangChengRefreshListener(TryShangChengActivity tryShangChengActivity) {
        this.activity = tryShangChengActivity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The current item is resolved on each refresh, so the visible page is refreshed.
        activity.messageViewPagerAdapter.getCurrentFragment(activity.mViewPager.getCurrentItem()).refreshData();
    }
}
