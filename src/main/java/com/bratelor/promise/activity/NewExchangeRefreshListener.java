/*
 * Pull-to-refresh listener for NewExchangeShangChengActivity that makes the fragment on the
 * current pager page reload its data, leaving the other tabs untouched.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class NewExchangeRefreshListener implements OnRefreshListener {
    public final NewExchangeShangChengActivity activity;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.messageViewPagerAdapter.getCurrentFragment(this.activity.mViewPager.getCurrentItem()).refreshData();
    }

    public NewExchangeRefreshListener(NewExchangeShangChengActivity activity) {
        this.activity = activity;
    }
}
