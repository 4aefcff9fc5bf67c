/*
 * Pull-to-refresh handler that sets the fragment's currentPage back to 1 and then calls its
 * loadProducts, so a refresh restarts paging from the first page.
 */
package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class ExchangeProductRefreshListener implements OnRefreshListener {
    public final NewExchangeProductServiceFragment fragment;

    public ExchangeProductRefreshListener(NewExchangeProductServiceFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onRefresh(RefreshLayout it) {
        fragment.currentPage = 1;
        fragment.loadProducts();
    }
}
