package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class HomeViewPagerLoadMoreListener implements OnLoadMoreListener {
    public final HomeViewPagerFragment fragment;

    public HomeViewPagerLoadMoreListener(HomeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        HomeViewPagerFragment fragment = this.fragment;
        fragment.messageViewPagerAdapter.getCurrentFragment(fragment.mViewPager.getCurrentItem()).loadMoreData();
    }
}
