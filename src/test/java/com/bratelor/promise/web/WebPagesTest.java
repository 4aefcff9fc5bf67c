/*
 * Opens web pages from the "me" tab of a signed-in user and checks them through Robolectric's
 * ShadowWebView: the loaded address, the title bar and the page's JavaScript bridge. Page events
 * are driven by hand on the shadow, from load callbacks to received titles.
 */
package com.bratelor.promise.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.WebviewActivity;
import com.bratelor.promise.util.ZPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 21: the web pages the "me" page opens, with the address and title each entry gives them. No
 * page is fetched here: the WebView under Robolectric loads nothing, and the test tells the screen
 * what the WebView would (a page loaded, its title).
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class WebPagesTest extends AppTest {

    @Test
    public void aboutPageOpensWithItsAddressAndTitleAndLoadsAfreshOnAPull() {
        MainActivity main = startApp();
        // The userId=3 in both addresses below belongs to the user signed in with this phone.
        logInFromMeTab(main, "13800000003");
        tap(main.meFragment.getView().findViewById(R.id.about_iv));
        WebviewActivity web = follow(main, WebviewActivity.class);
        String about = "https://h5.shopapp.example/set/aboutUs?app=android&userId=3";
        ShadowWebView page = shadowOf(web.webview);
        // getLastLoadedUrl returns the address the screen passed to the WebView, with its app and
        // userId query parameters.
        assertEquals(about, page.getLastLoadedUrl());
        TextView title = web.findViewById(R.id.title_tv);
        assertEquals("关于我们", title.getText().toString());

        // The first load never ends (there is no network); a pull loads the page again, from no cache.
        View progress = web.findViewById(R.id.pB1);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Runs the client's load callbacks by hand. A 500 swipe on the refresh layout must then
        // clear cache and history and load the same address again, and the progress bar must end
        // up gone.
        page.performSuccessfulPageLoadClientCallbacks();
        swipe(web.findViewById(R.id.refreshLayout), 500);
        assertTrue(page.wasClearCacheCalled());
        assertTrue(page.wasClearHistoryCalled());
        assertEquals(about, page.getLastLoadedUrl());
        waitFor(() -> progress.getVisibility() == View.GONE);
        // The entry's title stays over the page's own.
        assertEquals("关于我们", title.getText().toString());
    }

    /** An entry that names no title shows the page's own; the page's product links open the product. */
    @Test
    public void anUntitledPageShowsItsOwnTitleAndOpensTheProductsItLinks() throws InterruptedException {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000003");
        tap(main.meFragment.getView().findViewById(R.id.enterprise_product_layout));
        WebviewActivity web = follow(main, WebviewActivity.class);
        // The consignment address also carries the stored user token after app and userId.
        assertEquals("https://h5.shopapp.example/consignment?app=android&userId=3&token=" + ZPreference.getUserToken(),
                shadowOf(web.webview).getLastLoadedUrl());
        // This entry gives no title, so the title the chrome client receives is the one the bar
        // shows.
        shadowOf(web.webview).getWebChromeClient().onReceivedTitle(web.webview, "企业寄售");
        assertEquals("企业寄售", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());

        Thread.sleep(550); // a finger's tap on the page's link, after the one that opened it
        ((WebviewActivity) shadowOf(web.webview).getJavascriptInterface("JSInterface")).clickProduct(108);
        ProductActivity product = follow(web, ProductActivity.class);
        TextView title = product.findViewById(R.id.title_tv);
        waitFor(() -> title.getText().toString().equals("机械键盘 87键"));
    }
}
