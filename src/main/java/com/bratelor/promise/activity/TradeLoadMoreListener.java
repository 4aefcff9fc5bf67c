/*
 * Load-more handler for the trade screen. It delegates to the fragment of the currently shown
 * pager page, so each page loads its own further data.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class TradeLoadMoreListener implements OnLoadMoreListener {
    public final TradeShangChengActivity activity;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.messageViewPagerAdapter.getCurrentFragment(this.activity.mViewPager.getCurrentItem()).loadMoreData();
    }

    public TradeLoadMoreListener(TradeShangChengActivity activity) {
        this.activity = activity;
    }
}
