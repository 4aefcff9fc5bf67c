/*
 * Walks a seller's delivery and service work through to the buyer's confirmation, switching
 * accounts in one app run by logging out and back in between steps. Each test checks both the
 * screens and the mock server's order states, so a state written by one account is what the other
 * account reads. The product test sends order S0004 from delivering to finish. The service test
 * leaves S11001 delivering after a part is confirmed. The repurchase test reads the newest order
 * from the server to check the order that buying again created. picker and ship hold the
 * courier-form steps that the product test repeats.
 */
package com.bratelor.promise.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ChooseDediveryActivity;
import com.bratelor.promise.activity.DediveryDetailActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyOrderActivity;
import com.bratelor.promise.activity.MyZJPayMethodActivity;
import com.bratelor.promise.activity.NewOrderDetailActivity;
import com.bratelor.promise.activity.PurchaseActivity;
import com.bratelor.promise.activity.StartDediveryActivity;
import com.bratelor.promise.dialog.PickBankDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Job 7, the seller's side of an order: a product shipped with its tracking number (and the number
 * corrected) reaches its buyer, who confirms receipt; a service is served in parts the buyer
 * confirms.
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class DeliveryAndServiceTest extends AfterSaleScreens {

    /**
     * The seller sets the tracking number and company, changes both later from the detail screen,
     * and then the buyer reads the changed record and confirms receipt, which moves S0004 to
     * finish.
     */
    @Test
    public void shipmentTheSellerRecordsReachesTheBuyerWhoConfirmsReceipt() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000001");
        PurchaseActivity sold = soldOrders(main);
        RecyclerView list = sold.findViewById(R.id.recycler_view);
        // The row is found by product text, and its 开始配送 button opens the courier form.
        tapButton(row(list, "智能手表"), "开始配送");
        ChooseDediveryActivity delivery = follow(sold, ChooseDediveryActivity.class);
        // A number two companies share: the seller picks the second.
        ((EditText) delivery.findViewById(R.id.withdraw_et)).setText("7700112233");
        tap(delivery.findViewById(R.id.shipper_name_tv));
        waitFor(() -> picker() != null);
        // For this number the picker offers exactly these two companies, in this order, so index 1
        // below picks the second.
        assertEquals("[中通快递, 申通快递]", Arrays.toString(picker().numberPicker.getDisplayedValues()));
        picker().numberPicker.setValue(1);
        tap(picker().findViewById(R.id.confirm_button));
        tap(delivery.findViewById(R.id.on_click_confirm));
        waitFor(delivery::isFinishing);
        // Confirming closes the form, and the server already shows S0004 as delivering before the
        // list is checked again.
        assertEquals("delivering", server.orderStates().get("S0004"));
        back(delivery, sold);
        // The list is waited on until the row shows 配送中, the list's text for the delivering state.
        waitFor(() -> state(row(list, "智能手表")).equals("配送中"));
        // buttons ends each button text with a newline, so a delivering row has exactly the detail
        // and end buttons and no start button.
        assertEquals("配送详情\n结束配送\n", buttons(row(list, "智能手表")));

        // The seller corrects the number from the order's detail.
        tap(row(list, "智能手表").findViewById(R.id.recycler_view).findViewById(R.id.above_layout));
        // The detail screen is used only after the product name appears in its list, because its
        // content arrives after the screen starts.
        NewOrderDetailActivity detail = follow(sold, NewOrderDetailActivity.class);
        waitFor(() -> visibleText(detail.findViewById(R.id.recycler_view)).contains("智能手表"));
        tap(detail.findViewById(R.id.on_click_edit_delivery));
        // The edit screen is passed to ship, which takes a ChooseDediveryActivity, so
        // StartDediveryActivity must be assignable to that type.
        StartDediveryActivity change = follow(detail, StartDediveryActivity.class);
        TextView company = change.findViewById(R.id.shipper_name_tv);
        // The form shows the recorded company; the picker, asked for, starts on it.
        waitFor(() -> company.getText().toString().equals("申通快递"));
        assertEquals("7700112233", ((EditText) change.findViewById(R.id.withdraw_et)).getText().toString());
        // Opening the edit form leaves the picker closed until the company field is tapped.
        assertNull(picker());
        tap(company);
        waitFor(() -> picker() != null);
        // The picker opens on index 1, the 申通快递 recorded earlier.
        assertEquals(1, picker().numberPicker.getValue());
        // Confirming keeps that company, and ship then replaces both the number and the company.
        tap(picker().findViewById(R.id.confirm_button));
        ship(change, "SF1122334", "顺丰速运");
        back(change, detail);
        logOut(main, detail);

        // The buyer reads the corrected record and confirms receipt.
        logInFromMeTab(main, "13800000003");
        // As the buyer, the shipped order is listed under the wait-confirm tab.
        MyOrderActivity orders = myOrders(main, R.id.wait_confirm_layout);
        RecyclerView mine = shownList(orders);
        tapButton(row(mine, "智能手表"), "配送详情");
        DediveryDetailActivity shipment = follow(orders, DediveryDetailActivity.class);
        TextView code = shipment.findViewById(R.id.shipper_code_tv);
        // The shipment screen shows the changed number and company, not the ones first recorded.
        waitFor(() -> code.getText().toString().equals("SF1122334"));
        assertEquals("顺丰速运", ((TextView) shipment.findViewById(R.id.shipper_name_tv)).getText().toString());
        RecyclerView traces = shipment.findViewById(R.id.recycler_view);
        // A single trace row is expected, for the changed courier.
        waitFor(() -> traces.getChildCount() == 1);
        assertTrue(visibleText(traces), visibleText(traces).contains("顺丰速运 已揽件"));
        back(shipment, orders);
        tapButton(row(mine, "智能手表"), "确认收货");
        // confirmPrompt returns the prompt's text, and the server is then waited on until S0004
        // reads finish.
        assertEquals("您确认已经收到所购商品吗?", confirmPrompt());
        waitFor(() -> "finish".equals(server.orderStates().get("S0004")));
    }

    /**
     * The seller asks for part of a service fee with a note, and the buyer sees the same request
     * and confirms it, so the server records the amount while the order stays open.
     */
    @Test
    public void serviceIsServedInPartsThatTheBuyerConfirms() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000002");
        PurchaseActivity sold = soldOrders(main);
        RecyclerView list = sold.findViewById(R.id.recycler_view);
        // The service row is matched by name and by the 待服务 state together.
        tapButton(row(list, "电脑清灰保养", "待服务"), "开始服务");
        // Starting a service opens a dialog rather than a screen, so the latest dialog is read.
        Dialog ask = ShadowDialog.getLatestDialog();
        // Nothing asked yet: the whole fee is offered; the seller asks for 40 of the 60.
        EditText amount = ask.findViewById(R.id.purchase_number);
        // With nothing asked before, the amount field starts at 60, the service's whole fee.
        assertEquals("60", amount.getText().toString());
        amount.setText("40");
        ((EditText) ask.findViewById(R.id.feed_editor)).setText("已上门检测，下次清灰");
        // Progress is the share of the fee asked: 40 / 60 = 0.667, shown rounded as 67%.
        assertEquals("67%", ((TextView) ask.findViewById(R.id.progress_tv)).getText().toString());
        tap(ask.findViewById(R.id.confirm_button));
        waitFor(() -> find(list, "电脑清灰保养", "服务中") != null);
        // After the service has started, 继续服务 is the seller's only button.
        assertEquals("继续服务\n", buttons(row(list, "电脑清灰保养", "服务中")));
        logOut(main);

        // The service's buyer finds the request under the wait-confirm tab.
        logInFromMeTab(main, "13911000001");
        RecyclerView mine = shownList(myOrders(main, R.id.wait_confirm_layout));
        View service = row(mine, "电脑清灰保养");
        assertEquals("服务中", state(service));
        tapButton(service, "确认服务");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The buyer's dialog repeats the seller's request: amount 40, the same note and the same
        // 67%.
        assertEquals("40", ((TextView) confirm.findViewById(R.id.purchase_number)).getText().toString());
        assertEquals("已上门检测，下次清灰", ((TextView) confirm.findViewById(R.id.service_input_layout)).getText().toString());
        assertEquals("67%", ((TextView) confirm.findViewById(R.id.progress_tv)).getText().toString());
        tap(confirm.findViewById(R.id.confirm_button));
        waitFor(() -> "确认成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The assertion message is the whole server record, which must contain confirmedAmount 40.
        assertTrue(server.order("S11001"), server.order("S11001").contains("\"confirmedAmount\":40"));
        // A confirmed part does not end the order: S11001 stays delivering, with 20 of the 60 not
        // yet asked.
        assertEquals("delivering", server.orderStates().get("S11001"));
    }

    /** Buying a cancelled order again waits for its payment; giving that up cancels the new order too. */
    @Test
    public void givingUpABuyAgainCancelsTheOrderWaitingForPayment() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000002");
        MyOrderActivity orders = myOrders(main, R.id.wait_pay_layout);
        RecyclerView list = shownList(orders);
        // The unpaid order is cancelled first, and confirmPrompt answers its prompt.
        tapButton(row(list, "无线充电器"), "取消订单");
        confirmPrompt();
        waitFor(() -> state(row(list, "无线充电器")).equals("已取消"));
        // The cancelled row's 重新购买 button creates a new order and opens the payment screen.
        tapButton(row(list, "无线充电器"), "重新购买");
        awaitStart(orders);
        MyZJPayMethodActivity pay = follow(orders, MyZJPayMethodActivity.class);
        // The newest order is taken as the last key in the map's iteration order, because reduce
        // keeps the second argument every time.
        String again = server.orderStates().keySet().stream().reduce((a, b) -> b).get();
        assertEquals("waitPay", server.orderStates().get(again));
        TextView due = pay.findViewById(R.id.currency_number);
        // The payment screen's amount is read once it has loaded with 89.00.
        waitFor(() -> due.getText().toString().contains("89.00"));
        back(pay, orders);
        // The tab lists the new order and, waiting for it, the cancelled one.
        waitFor(() -> find(list, "重新购买待支付") != null);
        // Adapter position 0 holds the new order, in the 待付款 state.
        assertEquals("待付款", state(list.findViewHolderForAdapterPosition(0).itemView));
        // The cancelled row, now waiting on the repurchase, offers to give it up or to continue
        // it.
        assertEquals("取消购买\n继续购买\n", buttons(row(list, "重新购买待支付")));

        // The row is waited on until it is on screen, and only then is its button tapped.
        waitFor(() -> row(list, "重新购买待支付").isShown());
        tapButton(row(list, "重新购买待支付"), "取消购买");
        assertEquals("确认取消吗？", confirmPrompt());
        // Giving up is checked on both orders: S0001 and the repurchase must both end in cancel.
        waitFor(() -> "cancel".equals(server.orderStates().get("S0001")));
        assertEquals("cancel", server.orderStates().get(again));
        // With nothing left in the tab, the list is hidden and the pager's page shows the
        // empty-result text.
        waitFor(() -> list.getVisibility() != View.VISIBLE);
        assertEquals("没找到订单", ((TextView) orders.findViewById(R.id.pager).findViewById(R.id.content_tv)).getText().toString());
    }

    /** The company picker shown, if any. */
    private static PickBankDialog picker() {
        // The latest dialog may be a different kind or may already be dismissed.
        Dialog shown = ShadowDialog.getLatestDialog();
        // Returns null unless that dialog is a showing PickBankDialog, so callers can both wait
        // for a picker and assert that none is open.
        return shown instanceof PickBankDialog && shown.isShowing() ? (PickBankDialog) shown : null;
    }

    /** Types the tracking number, has its company looked up and confirms: the record is kept. */
    private void ship(ChooseDediveryActivity delivery, String number, String company) {
        ((EditText) delivery.findViewById(R.id.withdraw_et)).setText(number);
        TextView name = delivery.findViewById(R.id.shipper_name_tv);
        tap(name);
        // The company is filled from the typed number alone, and the picker is never used here.
        waitFor(() -> name.getText().toString().equals(company));
        tap(delivery.findViewById(R.id.on_click_confirm));
        waitFor(delivery::isFinishing);
        // The 提交成功 toast is checked only after the form is finishing.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
