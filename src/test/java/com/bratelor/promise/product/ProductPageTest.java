/*
 * Follows one product from the home feed through its page. It checks the price shown, a login
 * forced by the collect button, and then collecting and adding to the cart after login. Each step
 * is checked against the server's record for the logged-in user. That user's id is read from
 * ZPreference once the login has stored it.
 */
package com.bratelor.promise.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.util.ZPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Job 3: a product of the home feed, its detail from open/product/detail, collect and add to cart with a chosen SKU. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class ProductPageTest extends AppTest {

    @Test
    public void productPageShowsTheDetailAndCollectsAndAddsToCartOnceLoggedIn() {
        MainActivity main = startApp();
        // The keyboard, sixth in the feed, comes in two switches.
        ProductActivity product = openFromHomeFeed(main, 5, "机械键盘 87键");
        assertEquals("¥299.00", ((TextView) product.findViewById(R.id.currency_number)).getText().toString());

        // Collecting needs a logged-in user: the prompt leads to the login screen.
        ImageView collect = product.findViewById(R.id.collect_iv);
        tap(collect);
        assertEquals("您还没有登录，是否立即登录！", confirmPrompt());
        LoginActivity login = follow(product, LoginActivity.class);
        logIn(login, "13912345678");
        back(login, product);
        // Read after back(), so this is the id the login just saved; the server lookups below are
        // keyed by it.
        long user = ZPreference.getUserId();

        tap(collect);
        // The icon switches to icon_pj_xx only once collecting has taken effect, so its source
        // resource id is polled.
        waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_pj_xx);
        // The user's collection holds only product 108, the keyboard.
        assertEquals(Collections.singletonList(108L), server.collects(user));

        tap(product.findViewById(R.id.add_shopping_cart_tv));
        Dialog skus = ShadowDialog.getLatestDialog();
        TextView chosen = skus.findViewById(R.id.sku_tv);
        // The dialog starts with the first SKU chosen.
        assertEquals("已选：红轴", chosen.getText().toString());
        RecyclerView rows = skus.findViewById(R.id.recycler_view);
        assertEquals("红轴\n茶轴\n", visibleText(rows));
        // Tapping the second row updates the chosen label at once, so no wait is needed before the
        // check.
        tap(rows.getChildAt(1));
        assertEquals("已选：茶轴", chosen.getText().toString());
        tap(skus.findViewById(R.id.confirm_button));
        TextView badge = product.findViewById(R.id.red_point_tv);
        waitFor(() -> badge.getText().toString().equals("1"));
        // Cart lines read as product/SKU xCount: product 108, SKU 108-C, quantity 1.
        assertEquals(Collections.singletonList("108/108-C x1"), server.cartLines(user));
    }
}
