/*
 * Load-more listener for NewExchangeShangChengActivity that asks the fragment on the pager's
 * current page for more data, so each tab pages only its own list.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class NewExchangeLoadMoreListener implements OnLoadMoreListener {
    public final NewExchangeShangChengActivity activity;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.messageViewPagerAdapter.getCurrentFragment(this.activity.mViewPager.getCurrentItem()).loadMoreData();
    }

    public NewExchangeLoadMoreListener(NewExchangeShangChengActivity activity) {
        this.activity = activity;
    }
}
