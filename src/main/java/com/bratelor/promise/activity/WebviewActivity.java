/*
 * Loads one URL into a WebView with JavaScript and DOM storage on, and ties page loading to a
 * progress bar and pull-to-refresh. The activity itself is exposed to page script, so only its
 * @JavascriptInterface methods are callable from the page. Back steps through page history first;
 * onDestroy releases the WebView.
 */
package com.bratelor.promise.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratelor.promise.R;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Shows the page named by the "WEB_URL" extra under the "ACTIVITY_NAME" title. Pages can open a
 * product or ask for a login through the "JSInterface" object.
 */
public class WebviewActivity extends BaseActivity {
    public WebView webview;
    /**
     * From the WEB_URL extra; it is loaded once and also decides whether the login prompt shows.
     */
    public String url;
    SmartRefreshLayout smartRefreshLayout;
    ProgressBar progressBar;
    TextView titleTv;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webview = findViewById(R.id.web_view);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        progressBar = findViewById(R.id.pB1);
        titleTv = findViewById(R.id.title_tv);

        url = getIntent().getStringExtra("WEB_URL");
        String title = getIntent().getStringExtra("ACTIVITY_NAME");
        if (title != null) {
            titleTv.setText(title);
        }

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode fits the page width to the screen; text zoom 100 keeps
        // text at 100% instead of the system font scale.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        webview.addJavascriptInterface(this, "JSInterface");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides and the refresh spinner stops only when loading reaches 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The caller's title wins; untitled pages show their own.
                if (getIntent().getStringExtra("ACTIVITY_NAME") == null) {
                    titleTv.setText(pageTitle);
                }
            }
        });
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        smartRefreshLayout.setOnRefreshListener(new WebviewRefreshListener(this));
        webview.loadUrl(url);

        // Pages given the user's token are meant for a logged-in user.
        if (url != null && url.contains("token=") && !ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new WebviewLoginClickListener2(this));
        }
    }

    @JavascriptInterface
    public void clickProduct(long id) {
        // Guards against repeated taps in the page opening the product twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, ProductActivity.class);
        intent.putExtra("PRODUCT_ID", id);
        startActivity(intent);
    }

    @JavascriptInterface
    public void login() {
        // Bridge calls arrive off the UI thread, so the dialog is posted to it.
        runOnUiThread(() -> ZToast.showDialog("您还没有登录，是否立即登录！", new WebviewLoginClickListener(this)));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
