/*
 * On a click, scrolls the list of the fragment shown in NewExchangeShangChengActivity's view pager
 * back to its first row, and expands the activity's app bar with animation.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class ScrollTopClickListener implements View.OnClickListener {
    public final NewExchangeShangChengActivity activity;

    @Override
    public final void onClick(View view) {
        // The fragment is found from the pager's current position.
        this.activity.messageViewPagerAdapter.getCurrentFragment(
                this.activity.mViewPager.getCurrentItem()).recyclerView.scrollToPosition(0);
        this.activity.appBarLayout.setExpanded(true, true);
        this.activity.appBarLayout.setExpanded(true, true);
    }

    public ScrollTopClickListener(NewExchangeShangChengActivity newExchangeShangChengActivity) {
        this.activity = newExchangeShangChengActivity;
    }
}
