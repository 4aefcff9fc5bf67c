/*
 * Passes the red packet fragment's load-more gesture to loadData. No page number is set here, so
 * paging stays with the fragment's currentPage.
 */
package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class RedPacketLoadMoreListener implements OnLoadMoreListener {
    public final AvailableRedPacketFragment fragment;

    public RedPacketLoadMoreListener(AvailableRedPacketFragment availableRedPacketFragment) {
        this.fragment = availableRedPacketFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
