/*
 * Forwards load-more requests from the refresh layout to the fragment at the view pager's current
 * index, so only the selected page loads its next batch.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class ShangChengLoadMoreListener implements OnLoadMoreListener {

	public ShangChengLoadMoreListener(ShangChengActivity shangChengActivity) {
		this.activity = shangChengActivity;
	}

	@Override
	public final void onLoadMore(RefreshLayout refreshLayout) {
		activity.messageViewPagerAdapter.getCurrentFragment(activity.mViewPager.getCurrentItem()).loadMoreData();
	}

	public final ShangChengActivity activity;
}
