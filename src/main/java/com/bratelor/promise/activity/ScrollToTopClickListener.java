/*
 * On click, scrolls the current page's fragment list to its first item. It also expands the
 * activity's app bar with animation, so the header and the top of the list show together.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class ScrollToTopClickListener implements View.OnClickListener {
  public final ShangChengActivity activity;

  public ScrollToTopClickListener(ShangChengActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.messageViewPagerAdapter.getCurrentFragment(this.activity.mViewPager.getCurrentItem()).recyclerView.scrollToPosition(0);

    this.activity.appBarLayout.setExpanded(true, true);
  }
}
