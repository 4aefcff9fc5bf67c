package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class LifeFragmentRefreshListener implements OnRefreshListener {
    public final LifeFragment fragment;

    public LifeFragmentRefreshListener(LifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        LifeFragment fragment = this.fragment;
        fragment.webView.clearCache(true);
        fragment.webView.clearHistory();
        fragment.webView.loadUrl(fragment.url);
    }
}
