package com.bratelor.promise.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyOrderActivity;
import com.bratelor.promise.activity.MyShoppingCartActivity;
import com.bratelor.promise.activity.MyZJPayMethodActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.ShoppingCartOrderActivity;
import com.bratelor.promise.activity.ZJPickWithdrawCardActivity;
import com.bratelor.promise.cart.CartScreens;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 6: from the cart to a placed order with a chosen red packet; the payment answers unpaid. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class PlaceOrderTest extends CartScreens {

    /** Chooses the earphones line (seller 1) and settles, to the order screen. */
    private ShoppingCartOrderActivity settleEarphones(MyShoppingCartActivity cart) {
        tap(row(cart, 1).findViewById(R.id.root_view));
        tap(cart.findViewById(R.id.delete_button));
        ShoppingCartOrderActivity order = follow(cart, ShoppingCartOrderActivity.class);
        TextView pay = order.findViewById(R.id.total_price_tv);
        waitFor(() -> pay.getText().toString().contains("149.00"));
        return order;
    }

    @Test
    public void orderIsPlacedWithTheChosenRedPacketAndStaysUnpaidUntilTheBillingServiceSaysPaid() {
        MyShoppingCartActivity cart = openCart();
        ShoppingCartOrderActivity order = settleEarphones(cart);

        // The smaller red packet instead of the one the server picked: 199 - 20.
        tap(order.findViewById(R.id.red_packet_layout));
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView reds = choose.findViewById(R.id.recycler_view);
        waitFor(() -> reds.getChildCount() == 2);
        tap(reds.getChildAt(1).findViewById(R.id.root_view));
        TextView pay = order.findViewById(R.id.total_price_tv);
        waitFor(() -> pay.getText().toString().contains("179.00"));
        assertEquals("满减礼品卡 20.00元", ((TextView) order.findViewById(R.id.red_title_tv)).getText().toString());

        // Tapped again, it is let go; shown again, the dialog says none is chosen. Then it is taken once more.
        tap(reds.getChildAt(1).findViewById(R.id.root_view));
        waitFor(() -> pay.getText().toString().contains("199.00"));
        tap(order.findViewById(R.id.red_packet_layout));
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("您已选择礼品卡0张,共可抵用 ¥0.00", ((TextView) again.findViewById(R.id.red_tv)).getText().toString());
        RecyclerView shownAgain = again.findViewById(R.id.recycler_view);
        waitFor(() -> shownAgain.getChildCount() == 2);
        tap(shownAgain.getChildAt(1).findViewById(R.id.root_view));
        waitFor(() -> pay.getText().toString().contains("179.00"));

        tap(order.findViewById(R.id.btnDisplay));
        MyZJPayMethodActivity method = follow(order, MyZJPayMethodActivity.class);
        TextView due = method.findViewById(R.id.currency_number);
        waitFor(() -> due.getText().toString().contains("179.00"));
        String sn = server.orderStates().keySet().stream().reduce((a, b) -> b).get();
        assertEquals("waitPay", server.orderStates().get(sn));
        assertTrue(server.order(sn).contains("\"redPacketId\":502"));
        assertTrue(server.order(sn).contains("\"addressId\":9002"));
        // The bought line left the cart.
        assertEquals(Arrays.asList("108/108-R x2", "103/103-5 x1"), server.cartLines(2));

        // The wallet holds less than the 179.00 due: the billing service refuses and the order stays unpaid.
        tap(method.findViewById(R.id.wallet_layout));
        tap(method.findViewById(R.id.on_click_confirm));
        assertEquals("确认支付吗？", confirmPrompt());
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The billing service's reason is shown first (a toast: the screen has no window focus here).
        assertTrue(ShadowToast.showedToast("钱包余额不足"));
        assertEquals("waitPay", server.orderStates().get(sn));

        server.markPaid(sn);
        method.onBackPressed();
        MyOrderActivity orders = follow(method, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.pager).findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0 && visibleText(list.getChildAt(0)).contains("待发货"));
        assertTrue(visibleText(list.getChildAt(0)).contains("共1件 总计：¥199.00"));
    }

    /** Within the wallet's usable balance, and by a bound card: the bank never confirms the charge, so the order stays unpaid. */
    @Test
    public void payingByWalletOrCardIsRefusedAndTheOrderStaysUnpaid() {
        main = startApp();
        logInFromMeTab(main, "13913000001");
        tap(main.findViewById(R.id.first_page_layout));
        ProductActivity product = openFromHomeFeed(main, 1, "电脑清灰保养");
        tap(product.findViewById(R.id.button_tv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        ShoppingCartOrderActivity order = follow(product, ShoppingCartOrderActivity.class);
        waitFor(() -> ((TextView) order.findViewById(R.id.total_price_tv)).getText().toString().equals("¥60.00"));
        tap(order.findViewById(R.id.btnDisplay));
        MyZJPayMethodActivity method = follow(order, MyZJPayMethodActivity.class);
        waitFor(() -> ((TextView) method.findViewById(R.id.currency_number)).getText().toString().contains("60.00"));
        String sn = server.orderStates().keySet().stream().reduce((a, b) -> b).get();

        tap(method.findViewById(R.id.wallet_layout));
        tap(method.findViewById(R.id.on_click_confirm));
        assertEquals("确认支付吗？", confirmPrompt());
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("银行未确认扣款，订单未支付"));
        assertEquals("waitPay", server.orderStates().get(sn));

        int toasts = ShadowToast.shownToastCount();
        tap(method.findViewById(R.id.bank_layout));
        tap(method.findViewById(R.id.on_click_confirm));
        ZJPickWithdrawCardActivity cards = follow(method, ZJPickWithdrawCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.root_view));
        assertEquals("确定使用该卡支付吗？", confirmPrompt());
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2 && "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("waitPay", server.orderStates().get(sn));
    }

    /** The pay screen needs a method it can use before any payment call. */
    @Test
    public void payNeedsAUsableMethodChosen() {
        MyShoppingCartActivity cart = openCart();
        ShoppingCartOrderActivity order = settleEarphones(cart);
        tap(order.findViewById(R.id.btnDisplay));
        MyZJPayMethodActivity method = follow(order, MyZJPayMethodActivity.class);
        TextView due = method.findViewById(R.id.currency_number);
        waitFor(() -> due.getText().toString().contains("149.00"));
        // WeChat is the method chosen at first; without its app the user is asked to install it.
        tap(method.findViewById(R.id.on_click_confirm));
        Dialog install = ShadowDialog.getLatestDialog();
        assertEquals("登录需先安装微信客户端", ((TextView) install.findViewById(R.id.title_tv)).getText().toString());
        tap(install.findViewById(R.id.cancel_bt));
        // Tapping the chosen row again leaves no method chosen.
        tap(method.findViewById(R.id.we_layout));
        tap(method.findViewById(R.id.on_click_confirm));
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls().stream().noneMatch(c -> c[0].startsWith("order/pay")));
        String sn = server.orderStates().keySet().stream().reduce((a, b) -> b).get();
        assertEquals("waitPay", server.orderStates().get(sn));
    }
}
