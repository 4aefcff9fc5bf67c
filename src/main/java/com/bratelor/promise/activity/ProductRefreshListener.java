/*
 * Pull-to-refresh listener that sets the activity's current page back to 1 and then asks it to
 * load products, so a refresh starts over from the first page.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class ProductRefreshListener implements OnRefreshListener {

    public final MyRedPacketOrderActivity activity;

    public ProductRefreshListener(final MyRedPacketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        activity.currentPage = 1;
        activity.loadProducts();
    }
}
