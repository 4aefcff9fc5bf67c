/*
 * Forwards each load-more event from the refresh layout to the loadData method of the
 * SelectRecommendationsActivity it was built with. The RefreshLayout argument is not used.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class RecommendationsLoadMoreListener implements OnLoadMoreListener {
    public final SelectRecommendationsActivity activity;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.loadData();
    }

    public RecommendationsLoadMoreListener(SelectRecommendationsActivity selectRecommendationsActivity) {
        this.activity = selectRecommendationsActivity;
    }
}
