/*
 * Exercises user 2's seeded orders through the order screen reached from the "me" tab, and checks
 * both the screen and the server's recorded state. Each test starts with openOrders, then taps row
 * buttons and answers prompts. State changes are verified by polling server.orderStates, since the
 * requests complete asynchronously. Detail and delivery screens are followed from the list, and
 * their fields are polled until the loaded values appear.
 */
package com.bratelor.promise.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.DediveryDetailActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyOrderActivity;
import com.bratelor.promise.activity.NewOrderDetailActivity;
import com.bratelor.promise.aftersale.AfterSaleScreens;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job 7: user 2's orders (seeded) by state: cancel, detail, confirm receipt. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class MyOrdersTest extends AfterSaleScreens {

    /** Logs user 2 in and opens my orders from the "me" tab's entry. */
    private MyOrderActivity openOrders(int entry) {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000002");
        // The entry id picks the tab the order screen opens on; for example, wait_confirm_layout
        // lands on pager item 2.
        return myOrders(main, entry);
    }

    @Test
    public void ordersAreListedByStateCancelledConfirmedAndShownInDetail() {
        MyOrderActivity orders = openOrders(R.id.wait_pay_layout);
        RecyclerView list = shownList(orders);
        // The to-pay tab holds exactly one seeded order, S0001.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.server_tv)).getText().toString());
        assertTrue(visibleText(row).contains("共1件 总计：¥89.00"));

        tapButton(row, "取消订单");
        assertEquals("确认取消吗?", confirmPrompt());
        // Both the server state and the row label are polled. This shows the cancel reached the
        // server and the list then showed the new state.
        waitFor(() -> "cancel".equals(server.orderStates().get("S0001")));
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.server_tv)).getText().toString().equals("已取消"));

        // Tapping above_layout inside the row's inner line list opens the order detail.
        tap(list.getChildAt(0).findViewById(R.id.recycler_view).findViewById(R.id.above_layout));
        NewOrderDetailActivity detail = follow(orders, NewOrderDetailActivity.class);
        TextView sn = detail.findViewById(R.id.order_sn_tv);
        // The detail loads asynchronously, so the order number is polled before the lines are
        // checked.
        waitFor(() -> sn.getText().toString().equals("S0001"));
        RecyclerView lines = detail.findViewById(R.id.recycler_view);
        waitFor(() -> lines.getChildCount() == 1);
        assertTrue(visibleText(lines).contains("无线充电器"));
        back(detail, orders);

        // The "to confirm" tab: the order on its way is confirmed as received.
        ViewPager pager = orders.findViewById(R.id.pager);
        // Switching without animation makes page 2 current at once, so the next list lookup sees
        // the to-confirm orders.
        pager.setCurrentItem(2, false);
        RecyclerView confirm = shownList(orders);
        View shipped = confirm.getChildAt(0);
        assertEquals("配送中", ((TextView) shipped.findViewById(R.id.server_tv)).getText().toString());
        tapButton(shipped, "确认收货");
        assertEquals("您确认已经收到所购商品吗?", confirmPrompt());
        // Confirming receipt must move S0002 to finish on the server.
        waitFor(() -> "finish".equals(server.orderStates().get("S0002")));
    }

    /** An unpaid order with no time left to pay shows its detail once and asks for it no more. */
    @Test
    public void unpaidOrderDetailIsAskedForOnce() {
        MyOrderActivity orders = openOrders(R.id.wait_pay_layout);
        tap(shownList(orders).getChildAt(0).findViewById(R.id.recycler_view).findViewById(R.id.above_layout));
        NewOrderDetailActivity detail = follow(orders, NewOrderDetailActivity.class);
        TextView sn = detail.findViewById(R.id.order_sn_tv);
        waitFor(() -> sn.getText().toString().equals("S0001"));
        // A one-second wait leaves room for any further detail request to arrive before the calls
        // are counted.
        long end = System.currentTimeMillis() + 1_000;
        waitFor(() -> System.currentTimeMillis() > end);
        // server.calls records each request with its path at index 0; exactly one order/detail
        // call may appear.
        assertEquals(1, server.calls().stream().filter(c -> c[0].equals("order/detail")).count());
    }

    /** The "to confirm" entry opens its own tab; the shipped order's delivery shows the courier's record. */
    @Test
    public void entryOpensItsTabAndDeliveryDetailShowsTheShipment() {
        MyOrderActivity orders = openOrders(R.id.wait_confirm_layout);
        // Index 2 is the to-confirm tab, so the entry opened it directly.
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView list = shownList(orders);
        assertEquals(1, list.getAdapter().getItemCount());
        tapButton(list.getChildAt(0), "配送详情");
        DediveryDetailActivity delivery = follow(orders, DediveryDetailActivity.class);
        TextView code = delivery.findViewById(R.id.shipper_code_tv);
        // The delivery fields load asynchronously; the tracking code is polled before the rest are
        // read.
        waitFor(() -> code.getText().toString().equals("SF1234567"));
        assertEquals("顺丰速运", ((TextView) delivery.findViewById(R.id.shipper_name_tv)).getText().toString());
        assertEquals("运输中", ((TextView) delivery.findViewById(R.id.current_state_tv)).getText().toString());
        // The count is the shipment's item total, two, while the tab lists a single order.
        assertEquals("共2件商品", ((TextView) delivery.findViewById(R.id.count_tv)).getText().toString());
        RecyclerView traces = delivery.findViewById(R.id.recycler_view);
        // A single trace record is expected, holding the courier name and the pickup event.
        waitFor(() -> traces.getChildCount() == 1);
        assertTrue(visibleText(traces).contains("顺丰速运 已揽件"));
    }
}
