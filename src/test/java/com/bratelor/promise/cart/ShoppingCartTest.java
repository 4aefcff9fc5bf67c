/*
 * Checks the seeded cart of user 2 through openCart: rows grouped by seller, count changes that
 * reach the server, totals for the chosen lines and the red packet, deletion in edit mode, and the
 * move to the order screen. The second test checks that choosing one seller's line drops another
 * seller's, that a refresh clears the choice, and that the count can't go below one. Rows are
 * addressed by adapter position, where positions 0 and 3 are seller headers and 1, 2 and 4 are
 * lines.
 */
package com.bratelor.promise.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyShoppingCartActivity;
import com.bratelor.promise.activity.ShoppingCartOrderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 5: the cart of user 2 (seeded): counts, selection with the red packet, delete, to the order screen. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class ShoppingCartTest extends CartScreens {
    @Test
    public void cartChangesCountsTotalsWithTheRedPacketDeletesAndSettles() {
        MyShoppingCartActivity cart = openCart();
        // Grouped by seller: the official shop's two lines, then the farm's.
        assertEquals("优选官方店", text(row(cart, 0), R.id.title_tv));
        assertEquals("轻薄蓝牙耳机", text(row(cart, 1), R.id.product_name_tv));
        assertEquals("规格：白色", text(row(cart, 1), R.id.sku_tv));
        assertEquals("机械键盘 87键", text(row(cart, 2), R.id.product_name_tv));
        assertEquals("李华农场", text(row(cart, 3), R.id.title_tv));

        // The increase goes to the server first, which lists the keyboard line as 108/108-R x3,
        // and the field shows 3 afterwards.
        tap(row(cart, 2).findViewById(R.id.increase_button));
        waitFor(() -> server.cartLines(2).contains("108/108-R x3"));
        waitFor(() -> "3".equals(text(row(cart, 2), R.id.number_et)));

        // Two lines of one seller: 199 + 3 x 299, less the largest red packet that still holds money.
        tap(row(cart, 1).findViewById(R.id.root_view));
        tap(row(cart, 2).findViewById(R.id.root_view));
        TextView total = cart.findViewById(R.id.price_tv);
        // 199 + 3 × 299 = 199 + 897 = 1,096.00 is the text the total field reaches, and the 50.00
        // red packet appears in its own field.
        waitFor(() -> total.getText().toString().contains("1,096.00"));
        assertEquals("50.00", text(cart.getWindow().getDecorView(), R.id.red_packet_value_tv));

        // Edit mode deletes the chosen line.
        tap(cart.findViewById(R.id.toggle_edit_button));
        // Position 4 is the second seller's only line, so deleting it removes its header too and
        // the five items become three.
        tap(row(cart, 4).findViewById(R.id.root_view));
        tap(cart.findViewById(R.id.delete_button));
        RecyclerView rows = cart.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("101/101-W x1", "108/108-R x3"), server.cartLines(2));

        // After the delete, position 1 is still the earphones line, and the same button pressed
        // with it chosen opens the order screen.
        tap(row(cart, 1).findViewById(R.id.root_view));
        tap(cart.findViewById(R.id.delete_button));
        ShoppingCartOrderActivity order = follow(cart, ShoppingCartOrderActivity.class);
        TextView pay = order.findViewById(R.id.total_price_tv);
        // The order is 199.00 less the 50.00 red packet: 199 − 50 = 149.00.
        waitFor(() -> pay.getText().toString().contains("149.00"));
        assertEquals("张小明 13800000002", text(order.getWindow().getDecorView(), R.id.shop_tv));
        assertEquals("广东省广州市天河区天河路100号", text(order.getWindow().getDecorView(), R.id.address_tv));
        assertEquals("新人礼品卡 50.00元", text(order.getWindow().getDecorView(), R.id.red_title_tv));
    }

    /** Lines of one seller only are bought together: choosing another seller's line drops the first. */
    @Test
    public void choosingAnotherSellersLineDropsTheFirstAndTheCountStaysAtLeastOne() {
        MyShoppingCartActivity cart = openCart();
        tap(row(cart, 1).findViewById(R.id.root_view));
        TextView total = cart.findViewById(R.id.price_tv);
        waitFor(() -> total.getText().toString().contains("199.00"));
        tap(row(cart, 4).findViewById(R.id.root_view));
        // Choosing position 4 replaces the earlier choice, so the total becomes that line's 69.90
        // rather than 199.00 + 69.90.
        waitFor(() -> total.getText().toString().contains("69.90"));
        // Every value set in productsItems holds exactly one item, of product 103.
        assertTrue(cart.productsItems.values().stream().allMatch(s -> s.size() == 1 && s.iterator().next().getProductId() == 103));

        // A pull down from the top rebuilds the rows unchosen, and nothing chosen before is bought.
        row(cart, 0);
        swipe(cart.findViewById(R.id.refreshLayout), 500);
        waitFor(() -> !total.getText().toString().contains("69.90"));
        // With nothing chosen, the buy button only shows a toast.
        tap(cart.findViewById(R.id.delete_button));
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());

        // The call count taken before the tap matches the count after it, so the minimum-count
        // refusal sends no request.
        int calls = server.calls().size();
        tap(row(cart, 4).findViewById(R.id.reduce_button));
        assertEquals("在购物车中此商品数量至少保留一件", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls().size());
    }
}
