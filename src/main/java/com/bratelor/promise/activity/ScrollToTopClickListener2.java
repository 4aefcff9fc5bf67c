/*
 * Click handler that scrolls the list in the trade screen's visible pager page back to its first
 * item and expands the app bar with animation.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class ScrollToTopClickListener2 implements View.OnClickListener {
    public final TradeShangChengActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.messageViewPagerAdapter.getCurrentFragment(this.activity.mViewPager.getCurrentItem()).recyclerView.scrollToPosition(0);
        this.activity.appBarLayout.setExpanded(true, true);
    }

    public ScrollToTopClickListener2(TradeShangChengActivity activity) {
        this.activity = activity;
    }
}
