/*
 * Shows a web page for the signed-in user in a WebView inside a pull-to-refresh layout, and lets
 * page script open a product screen through clickProduct. onCreateView inflates and binds once per
 * view lifetime. onViewCreated registers the script bridge and refresh listener, starts loading
 * and configures the WebView. The progress callback ends any refresh and sets dataLoaded at 100%,
 * and onResume loads the page again while that flag is still false. onDestroyView drops the cached
 * root so the next view is built fresh.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LifeFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.web_view)
    public WebView webView;

    @BindView(R.id.pB1)
    ProgressBar pbar;

    /**
     * Built once when the fragment object is created, so the user id in it is the one stored at
     * that moment.
     */
    String url = "https://h5.bratelor.cn/life/lifeView?app=android&userId=" + ZPreference.getUserId();
    /**
     * False until the page first reports 100% progress; nothing here sets it back to false.
     */
    boolean dataLoaded;

    View rootView;

    /**
     * Called by page script as JSInterface.clickProduct; a rapid repeat tap is dropped, otherwise
     * ProductActivity starts with the id under the PRODUCT_ID extra.
     */
    @JavascriptInterface
    public void clickProduct(long id) {
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        Intent intent=new Intent(getContext(),ProductActivity.class);
        intent.putExtra("PRODUCT_ID",id);
        startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Returns the existing root while it is still set, skipping inflation and binding.
        if (this.rootView != null) {
            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.life_fragment, container, false);
        ButterKnife.bind(this, this.rootView);


        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }

            // Clearing the cached root makes the next onCreateView inflate and bind a new layout,
            // which onViewCreated then sets up from scratch.
            this.rootView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until progress has reached 100%, loadUrl is called again here; this includes the first
        // resume right after onViewCreated started the load.
        if (!dataLoaded) {
            this.webView.loadUrl(url);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this fragment's annotated methods to page script under the name JSInterface.
        this.webView.addJavascriptInterface(this, "JSInterface");
        this.smartRefreshLayout.setOnRefreshListener(new LifeFragmentRefreshListener(this));
        webView.loadUrl(url);

        WebSettings settingsicc = webView.getSettings();
        String ua = settingsicc.getUserAgentString();
        // Appends " HTY/2.5.0" to the WebView's default user agent for every request it makes.
        settingsicc.setUserAgentString(ua + " HTY/2.5.0");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settingsicc.setBuiltInZoomControls(false);
        settingsicc.setAllowFileAccess(true);
        settingsicc.setJavaScriptEnabled(true);
        // Uses cached resources whenever they exist, even stale ones, and goes to the network only
        // when nothing is cached.
        settingsicc.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settingsicc.setAllowFileAccess(true);
        settingsicc.setAppCacheEnabled(true);
        settingsicc.setDomStorageEnabled(true);
        // 支持缩放
        settingsicc.setSupportZoom(true);
        settingsicc.setLoadsImagesAutomatically(true);
        settingsicc.setDatabaseEnabled(true);
        settingsicc.setGeolocationEnabled(false);
        settingsicc.setAllowContentAccess(true);
        settingsicc.setTextZoom(100);
        settingsicc.setAllowFileAccess(true);
        settingsicc.setAllowFileAccessFromFileURLs(false);
        settingsicc.setAllowUniversalAccessFromFileURLs(false);
        // 支持缩放
        settingsicc.setBuiltInZoomControls(true);
        // 支持js打开新窗口
        settingsicc.setJavaScriptCanOpenWindowsAutomatically(true);
        settingsicc.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settingsicc.setUseWideViewPort(true);
        // 保存表单
        settingsicc.setSaveFormData(true);
        settingsicc.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settingsicc.setEnableSmoothTransition(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is made visible if it was hidden; the progress value is
                // applied on every callback.
                if (newProgress < 100) {
                    if (pbar.getVisibility() == View.GONE) {
                        pbar.setVisibility(View.VISIBLE);
                    }
                }
                pbar.setProgress(newProgress);

                // At 100 the page counts as loaded, both refresh and load-more animations stop,
                // and the bar is hidden.
                if (newProgress == 100) {
                    dataLoaded = true;
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();

                    pbar.setVisibility(View.GONE);
                }

            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loads the requested URL in this same WebView, then returns the base class's
                // result.
                view.loadUrl(url);

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
}
