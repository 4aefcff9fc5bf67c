/*
 * Forwards the load-more gesture to the exchange product fragment's loadProducts. It sets no page
 * number itself, so paging state stays with the fragment's own counter.
 */
package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class ExchangeProductLoadMoreListener implements OnLoadMoreListener {
    public final NewExchangeProductServiceFragment fragment;

    public ExchangeProductLoadMoreListener(NewExchangeProductServiceFragment newExchangeProductServiceFragment) {
        this.fragment = newExchangeProductServiceFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadProducts();
    }
}
