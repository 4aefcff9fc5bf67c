/*
 * Load-more listener for MyOrderActivity that asks the fragment on the pager's current page to
 * load its next data, so paging follows the tab being shown.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class MyOrderLoadMoreListener implements OnLoadMoreListener {
    public final MyOrderActivity activity;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.viewPagerAdapter.getCurrentFragment(this.activity.mViewPager.getCurrentItem()).loadMoreData();
    }

    public MyOrderLoadMoreListener(MyOrderActivity activity) {
        this.activity = activity;
    }
}
