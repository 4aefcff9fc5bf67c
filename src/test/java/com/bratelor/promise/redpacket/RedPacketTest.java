/*
 * Places an order from the cart through CartScreens, then opens the red packet and coupon screens
 * from the me tab. It checks how each screen splits items into usable and unusable lists.
 * Fragments are found by type in the activity's fragment manager and their lists by recycler_view.
 * Rows are compared with dates replaced by DATE, so the expected text does not depend on the time
 * zone. The first test also follows a used-up red packet to the order that used it and checks the
 * server's order record.
 */
package com.bratelor.promise.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyDiscountCouponActivity;
import com.bratelor.promise.activity.MyRedPacketOrderActivity;
import com.bratelor.promise.activity.MyShoppingCartActivity;
import com.bratelor.promise.activity.MyZJPayMethodActivity;
import com.bratelor.promise.activity.RedPacketActivity;
import com.bratelor.promise.activity.ShoppingCartOrderActivity;
import com.bratelor.promise.cart.CartScreens;
import com.bratelor.promise.fragment.AvailableCouponFragment;
import com.bratelor.promise.fragment.AvailableRedPacketFragment;
import com.bratelor.promise.fragment.NotAvailableCouponFragment;
import com.bratelor.promise.fragment.NotAvailableRedPacketFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Job 14: user 2's red packets (two usable, one expired, from the seed) after an order placed in the
 * app took the larger one, and user 2's coupons.
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class RedPacketTest extends CartScreens {

    @Test
    public void aRedPacketAnOrderUsedUpMovesToTheUnusableListAndNamesTheOrder() {
        MyShoppingCartActivity cart = openCart();
        // The cart's second row is chosen; the button with id delete_button then starts the order
        // screen for it.
        tap(row(cart, 1).findViewById(R.id.root_view));
        tap(cart.findViewById(R.id.delete_button));
        ShoppingCartOrderActivity order = follow(cart, ShoppingCartOrderActivity.class);
        TextView pay = order.findViewById(R.id.total_price_tv);
        // The payable amount is 149.00, which is 50.00 below the 199.00 total the order list shows
        // later.
        waitFor(() -> pay.getText().toString().contains("149.00"));
        tap(order.findViewById(R.id.btnDisplay));
        follow(order, MyZJPayMethodActivity.class);
        // The order number is the last key in orderStates' iteration order, taken as the order
        // just placed.
        String sn = server.orderStates().keySet().stream().reduce((a, b) -> b).get();

        // The test goes on from main after the pay screen, with no back steps.
        tap(main.findViewById(R.id.third_page_layout));
        tap(main.meFragment.getView().findViewById(R.id.red_packet_layout));
        RedPacketActivity reds = follow(main, RedPacketActivity.class);
        RecyclerView usable = list(fragment(reds, AvailableRedPacketFragment.class));
        waitFor(() -> usable.getChildCount() == 1);
        assertTrue(undated(usable.getChildAt(0)).contains("满减礼品卡\n有效期至DATE\n¥20.00\n"));
        // The tab counters show one usable packet and two unusable ones.
        assertEquals("(1)", ((TextView) reds.findViewById(R.id.available_number_tv)).getText().toString());
        assertEquals("(2)", ((TextView) reds.findViewById(R.id.not_available_number_tv)).getText().toString());

        // The unusable tab is tapped before its list is read.
        tap(reds.findViewById(R.id.not_availabe_tv));
        RecyclerView unusable = list(fragment(reds, NotAvailableRedPacketFragment.class));
        waitFor(() -> unusable.getChildCount() == 2);
        // The used-up packet is listed first with 0.00 left, then the expired one.
        assertTrue(undated(unusable.getChildAt(0)).contains("新人礼品卡\nDATE\n¥0.00\n已用完\n"));
        assertTrue(undated(unusable.getChildAt(1)).contains("过期礼品卡\nDATE\n¥100.00\n已过期\n"));

        tap(unusable.getChildAt(0).findViewById(R.id.detail_button));
        MyRedPacketOrderActivity orders = follow(reds, MyRedPacketOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 1);
        // The order that used the packet has one item, 199.00 in total, and awaits payment.
        assertTrue(visibleText(rows.getChildAt(0)).contains("共1件 总计：¥199.00\n待付款\n"));
        assertTrue(visibleText(rows.getChildAt(0)).contains("轻薄蓝牙耳机"));
        // The server's order names packet 501.
        assertTrue(server.order(sn).contains("\"redPacketId\":501"));
    }

    @Test
    public void couponsAreSplitByExpiry() {
        // Only the logged-in main screen is needed, so openCart's result is dropped.
        openCart();
        tap(main.findViewById(R.id.third_page_layout));
        tap(main.meFragment.getView().findViewById(R.id.my_coupon_layout));
        MyDiscountCouponActivity coupons = follow(main, MyDiscountCouponActivity.class);
        RecyclerView usable = list(fragment(coupons, AvailableCouponFragment.class));
        waitFor(() -> usable.getChildCount() == 2);
        assertEquals("无线耳机立减20元\n有效期至DATE\n", undated(usable.getChildAt(0)));
        assertEquals("机械键盘9折\n有效期至DATE\n", undated(usable.getChildAt(1)));
        // The expired list is read without changing tab, and its single row still carries the use
        // button's text.
        RecyclerView expired = list(fragment(coupons, NotAvailableCouponFragment.class));
        waitFor(() -> expired.getChildCount() == 1);
        assertEquals("大米满100减10\n有效期至DATE\n去使用\n", undated(expired.getChildAt(0)));
    }

    /** The row's text with its dates, which depend on the time zone, as DATE. */
    private static String undated(View row) {
        // Any four, two and two digits joined by hyphens become DATE.
        return visibleText(row).replaceAll("\\d{4}-\\d{2}-\\d{2}", "DATE");
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of that type; get() throws NoSuchElementException when the
        // activity holds none.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static RecyclerView list(Fragment fragment) {
        View view = fragment.getView();
        // Throws NullPointerException if the fragment has no view yet.
        return view.findViewById(R.id.recycler_view);
    }
}
