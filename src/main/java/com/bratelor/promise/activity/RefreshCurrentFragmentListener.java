/*
 * On pull-to-refresh, finds the fragment for the pager's current item through
 * messageViewPagerAdapter and calls its refreshData. Only the page on screen is reloaded.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshCurrentFragmentListener implements OnRefreshListener {
  public final ShangChengActivity activity;

  public RefreshCurrentFragmentListener(ShangChengActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(RefreshLayout layout) {
    this.activity.messageViewPagerAdapter.getCurrentFragment(this.activity.mViewPager.getCurrentItem()).refreshData();
  }
}
