/*
 * Pull-to-refresh handler that reloads WebviewActivity's page from activity.url after clearing the
 * WebView's cache and history.
 */
package com.bratelor.promise.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class WebviewRefreshListener implements OnRefreshListener {
    public final WebviewActivity activity;

    public WebviewRefreshListener(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Passing true also drops disk-cached files, so the reload fetches resources anew.
        activity.webview.clearCache(true);
        activity.webview.clearHistory();
        // activity.url is read on each refresh.
        activity.webview.loadUrl(activity.url);
    }
}
