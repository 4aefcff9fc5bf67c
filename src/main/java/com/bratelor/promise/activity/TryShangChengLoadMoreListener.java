/*
 * Routes the refresh layout's load-more event to the fragment of TryShangChengActivity's currently
 * selected pager page.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class TryShangChengLoadMoreListener implements OnLoadMoreListener {
    public final TryShangChengActivity activity;

    public TryShangChengLoadMoreListener(TryShangChengActivity tryShangChengActivity) {
        this.activity = tryShangChengActivity;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // The page is resolved per event, so switching pages redirects later load-more calls
        // without re-registering.
        activity.messageViewPagerAdapter.getCurrentFragment(activity.mViewPager.getCurrentItem()).loadMoreData();
    }
}
