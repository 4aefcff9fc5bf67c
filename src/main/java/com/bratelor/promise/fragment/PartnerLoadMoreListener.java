/*
 * Connects the partner fragment's load-more gesture to its loadData and logs each trigger.
 */
package com.bratelor.promise.fragment;

import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class PartnerLoadMoreListener implements OnLoadMoreListener {
    public final BasePartnerFragment fragment;

    public PartnerLoadMoreListener(BasePartnerFragment basePartnerFragment) {
        this.fragment = basePartnerFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        BasePartnerFragment basePartnerFragment = this.fragment;
        // This message differs from the refresh listener's only in the setter name, which tells
        // the two triggers apart in the log.
        Logger.d("smartRefreshLayout.setOnLoadMoreListener(");
        basePartnerFragment.loadData();
    }
}
