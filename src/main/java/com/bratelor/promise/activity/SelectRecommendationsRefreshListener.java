/*
 * Pull-to-refresh listener that puts SelectRecommendationsActivity back on page 1 before calling
 * loadData, so a refresh starts paging over from the first page.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class SelectRecommendationsRefreshListener implements OnRefreshListener {
    public final SelectRecommendationsActivity activity;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.currentPage = 1;
        this.activity.loadData();
    }

    public SelectRecommendationsRefreshListener(SelectRecommendationsActivity activity) {
        this.activity = activity;
    }
}
