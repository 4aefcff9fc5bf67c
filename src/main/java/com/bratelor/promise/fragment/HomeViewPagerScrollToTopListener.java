package com.bratelor.promise.fragment;

import android.view.View;

public final class HomeViewPagerScrollToTopListener implements View.OnClickListener {
    public final HomeViewPagerFragment fragment;

    public HomeViewPagerScrollToTopListener(HomeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeViewPagerFragment fragment = this.fragment;
        fragment.messageViewPagerAdapter.getCurrentFragment(fragment.mViewPager.getCurrentItem()).recyclerView.scrollToPosition(0);
        fragment.appBarLayout.setExpanded(true, true);
    }
}
