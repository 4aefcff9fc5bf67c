/*
 * On click, scrolls the list of TryShangChengActivity's current pager page to the first item and
 * expands the app bar with animation.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class ScrollToTopClickListener3 implements View.OnClickListener {
    public final TryShangChengActivity activity;

    public ScrollToTopClickListener3(TryShangChengActivity tryShangChengActivity) {
        this.activity = tryShangChengActivity;
    }

    @Override
    public final void onClick(View view) {
        TryShangChengActivity activity = this.activity;
        // The fragment is looked up from the pager's current index at click time, so the page on
        // screen is the one scrolled.
        activity.messageViewPagerAdapter.getCurrentFragment(activity.mViewPager.getCurrentItem()).recyclerView.scrollToPosition(0);
        activity.appBarLayout.setExpanded(true, true);
    }
}
