/*
 * Connects a refresh layout to MeFragment, so each pull-to-refresh calls the fragment's loadData.
 * The layout passed to onRefresh is not used.
 */
package com.bratelor.promise.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class MeFragmentRefreshListener implements OnRefreshListener {
    public final MeFragment fragment;

    public MeFragmentRefreshListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        this.fragment.loadData();
    }
}
