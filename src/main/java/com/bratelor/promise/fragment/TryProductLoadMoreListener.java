/*
 * Forwards the try-product list's load-more gesture to loadProducts. currentPage is left unchanged
 * here.
 */
package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class TryProductLoadMoreListener implements OnLoadMoreListener {
    public final NewTryProductServiceFragment fragment;

    public TryProductLoadMoreListener(NewTryProductServiceFragment newTryProductServiceFragment) {
        this.fragment = newTryProductServiceFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadProducts();
    }
}
