/*
 * When the order list is pulled to refresh, the fragment on the current pager page reloads its
 * data, and the other pages are left alone.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class MyOrderRefreshListener implements OnRefreshListener {
    public final MyOrderActivity activity;

    @Override
    public final void onRefresh(RefreshLayout it) {
        // Debug log of the page index that is about to refresh.
        Logger.d("mViewPager.getCurrentItem() " + activity.mViewPager.getCurrentItem());

        activity.viewPagerAdapter.getCurrentFragment(activity.mViewPager.getCurrentItem()).refreshData();

    }

    public MyOrderRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }
}
