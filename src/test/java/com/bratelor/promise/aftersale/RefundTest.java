/*
 * Covers the refund and exchange flows between one buyer account and one seller account, switching
 * between them by logging out and back in. The buyer asks for a refund on order S11002 with
 * refundScreen or askRefund. The seller then agrees, which moves it to tradeOff, or refuses with a
 * reason, which moves it to refundRefused, and the buyer can then go to arbitration. Other tests
 * withdraw or give up refunds and exchanges on S11003 and S11004, or have the seller answer
 * exchanges on S11003 and S11005. Each step is checked against the server's order state as well as
 * the rows, prompts and toasts.
 */
package com.bratelor.promise.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ApplyRefundActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyOrderActivity;
import com.bratelor.promise.activity.PurchaseActivity;
import com.bratelor.promise.activity.RefundDenyReasonActivity;
import com.bratelor.promise.activity.RefundRequestDetailActivity;
import com.bratelor.promise.activity.RefundStatusctivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Job 8: refunds asked by the buyer and answered by the seller; trust ticket exchanges. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class RefundTest extends AfterSaleScreens {

    /**
     * The buyer asks for a refund with a chosen reason, a text and one picture, and the seller
     * reads all three on the request screen before agreeing.
     */
    @Test
    public void refundAskedWithAReasonAndAPictureIsAgreedByTheSeller() throws IOException {
        MainActivity main = startApp();
        logInFromMeTab(main, "13911000001");
        MyOrderActivity orders = myOrders(main, R.id.wait_confirm_layout);
        // refundScreen returns only once the reason shows 不想要了, so the reason list has loaded.
        ApplyRefundActivity apply = refundScreen(orders);
        TextView reason = apply.findViewById(R.id.refund_tv);
        assertTrue(visibleText(apply.findViewById(R.id.recycler_view)).contains("旧款充电宝"));
        // The form shows the refund amount ¥39.00 before anything is chosen.
        assertEquals("¥39.00", ((TextView) apply.findViewById(R.id.refund_amount_tv)).getText().toString());
        tap(reason);
        // The reasons open in a dialog, whose list is waited on until it holds all four entries.
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitFor(() -> reasons.getChildCount() == 4);
        // Child 2 is the third reason, and tapping it writes 质量问题 back into the form.
        tap(reasons.getChildAt(2).findViewById(R.id.root_view));
        assertEquals("质量问题", reason.getText().toString());
        ((EditText) apply.findViewById(R.id.refund_et)).setText("充电口松动，无法充电");
        // The second image button starts choosing a picture, and pickPicture supplies it.
        tap(apply.findViewById(R.id.service_image_button2));
        pickPicture(apply);
        // publishImageStrings is read from the activity, and one entry means the picture is
        // attached before submitting.
        waitFor(() -> apply.publishImageStrings.size() == 1);
        tap(apply.findViewById(R.id.on_click_confirm));
        waitFor(apply::isFinishing);
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        // On the server S11002 reads refundRequested.
        assertEquals("refundRequested", server.orderStates().get("S11002"));
        back(apply, orders);
        logOut(main);

        logInFromMeTab(main, "13800000002");
        PurchaseActivity sold = soldOrders(main);
        RecyclerView soldList = sold.findViewById(R.id.recycler_view);
        // The row is matched by name and by the 退款申请中 state together.
        View row = row(soldList, "旧款充电宝", "退款申请中");
        assertEquals("拒绝退款\n同意退款\n", buttons(row));
        tapButton(row, "同意退款");
        // 同意退款 opens the request's detail screen, and the refund is granted from that screen's
        // button.
        RefundRequestDetailActivity request = follow(sold, RefundRequestDetailActivity.class);
        TextView asked = request.findViewById(R.id.refund_tv);
        waitFor(() -> asked.getText().toString().equals("质量问题"));
        assertEquals("充电口松动，无法充电", ((TextView) request.findViewById(R.id.refund_description_tv)).getText().toString());
        // One picture, one picture slot.
        assertEquals(View.VISIBLE, request.findViewById(R.id.image_adv1).getVisibility());
        // The second and third slots stay gone because only one picture was sent.
        assertEquals(View.GONE, request.findViewById(R.id.image_adv2).getVisibility());
        assertEquals(View.GONE, request.findViewById(R.id.image_adv3).getVisibility());
        assertTrue(visibleText(request.findViewById(R.id.recycler_view)).contains("旧款充电宝"));
        tap(request.findViewById(R.id.on_click_refund_agree));
        // Agreeing is checked in order: tradeOff on the server, the toast, then the screen
        // finishing.
        waitFor(() -> "tradeOff".equals(server.orderStates().get("S11002")));
        waitFor(() -> "同意退款成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(request::isFinishing);
        back(request, sold);
        // Back on the list, the charger's row is found with 交易关闭.
        waitFor(() -> find(soldList, "旧款充电宝", "交易关闭") != null);
    }

    /** The seller must give a reason to refuse; the buyer reads it and takes the refund to the platform. */
    @Test
    public void refusalNeedsAReasonThatTheBuyerReadsBeforeAskingThePlatform() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13911000001");
        // askRefund asks with the default reason 不想要了 and no text or picture.
        askRefund(myOrders(main, R.id.wait_confirm_layout));
        logOut(main);

        logInFromMeTab(main, "13800000002");
        PurchaseActivity sold = soldOrders(main);
        tapButton(row(sold.findViewById(R.id.recycler_view), "旧款充电宝", "退款申请中"), "拒绝退款");
        // The refuse button asks 确认取消吗？ first and opens the reason screen only after that prompt
        // is answered.
        assertEquals("确认取消吗？", confirmPrompt());
        RefundDenyReasonActivity deny = follow(sold, RefundDenyReasonActivity.class);
        assertTrue(visibleText(deny.findViewById(R.id.recycler_view)).contains("旧款充电宝"));
        tap(deny.findViewById(R.id.on_click_confirm));
        // Submitting an empty reason only shows a toast, and the server state stays
        // refundRequested.
        waitFor(() -> "请填写拒绝退款的原因".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("refundRequested", server.orderStates().get("S11002"));
        ((EditText) deny.findViewById(R.id.refund_et)).setText("商品无质量问题，不支持退款");
        tap(deny.findViewById(R.id.on_click_confirm));
        // After a reason is submitted, a second prompt reads 拒绝完成 before the screen finishes.
        assertEquals("拒绝完成", confirmPrompt());
        waitFor(deny::isFinishing);
        assertEquals("refundRefused", server.orderStates().get("S11002"));
        logOut(main, deny);

        logInFromMeTab(main, "13911000001");
        MyOrderActivity refunds = myOrders(main, R.id.refunding_layout);
        // The buyer's refunding tab lists the order with the refusal and a 放弃退款 button.
        View row = row(shownList(refunds), "旧款充电宝", "卖家拒绝退款", "放弃退款");
        tapButton(row, "退款详情");
        RefundStatusctivity status = follow(refunds, RefundStatusctivity.class);
        RecyclerView traces = status.findViewById(R.id.recycler_view);
        // Two trace rows, newest first: the seller's refusal with its reason, then the buyer's
        // request with the default reason.
        waitFor(() -> traces.getChildCount() == 2);
        assertTrue(visibleText(traces), visibleText(traces).startsWith("卖家拒绝退款：商品无质量问题，不支持退款\n"));
        assertTrue(visibleText(traces), visibleText(traces).contains("买家申请退款：不想要了"));
        // The status screen still shows the buyer's reason.
        assertEquals("不想要了", ((TextView) status.findViewById(R.id.refund_tv)).getText().toString());
        tap(status.findViewById(R.id.arbitration_button));
        // Arbitration shows two prompts in turn, a confirmation and then a notice, and each is
        // answered and returned by confirmPrompt.
        assertEquals("确认申请平台仲裁吗?", confirmPrompt());
        assertEquals("您的仲裁请求已被处理，请耐心等候后续处理结果", confirmPrompt());
        assertEquals("arbitrating", server.orderStates().get("S11002"));
    }

    /** The buyer withdraws a refund asked, gives up one refused, and withdraws an exchange asked. */
    @Test
    public void buyerWithdrawsARefundGivesUpARefusedOneAndWithdrawsAnExchange() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13911000001");
        MyOrderActivity orders = myOrders(main, R.id.wait_confirm_layout);
        askRefund(orders);

        ViewPager pager = orders.findViewById(R.id.pager);
        // Switches without animation to the first tab, where rows of all three orders appear
        // together.
        pager.setCurrentItem(0, false);
        RecyclerView all = shownList(orders);
        waitFor(() -> find(all, "旧款充电宝", "退款申请中") != null);
        tapButton(row(all, "旧款充电宝", "退款申请中"), "取消退款");
        // This prompt ends in an ASCII question mark, unlike the full-width one at the next step,
        // and each assertion matches its text exactly.
        assertEquals("确认取消吗?", confirmPrompt());
        waitFor(() -> "取消退款成功".equals(ShadowToast.getTextOfLatestToast()));
        // Withdrawing the request puts S11002 back to paid.
        assertEquals("paid", server.orderStates().get("S11002"));

        // The refused refund on S11004 is found by its state, and giving it up returns the order
        // to paid and its row to 待服务.
        tapButton(row(all, "手机维修上门服务", "卖家拒绝退款"), "放弃退款");
        assertEquals("确认取消吗？", confirmPrompt());
        waitFor(() -> "paid".equals(server.orderStates().get("S11004")));
        waitFor(() -> find(all, "手机维修上门服务", "待服务") != null);

        // The exchange awaiting confirmation on S11003 is withdrawn, which cancels that order.
        tapButton(row(all, "手机维修上门服务", "交换待确认"), "取消交换");
        assertEquals("确认取消吗?", confirmPrompt());
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cancel", server.orderStates().get("S11003"));
        waitFor(() -> find(all, "手机维修上门服务", "已取消") != null);
    }

    @Test
    public void sellerAgreesToOneExchangeAndRefusesAnother() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000002");
        PurchaseActivity sold = soldOrders(main);
        RecyclerView list = sold.findViewById(R.id.recycler_view);
        View asked = row(list, "手机维修上门服务", "交换待确认");
        // An exchange awaiting the seller offers refuse and agree, in that order.
        assertEquals("拒绝交换\n同意交换\n", buttons(asked));
        tapButton(asked, "同意交换");
        assertEquals("确认同意交换吗?", confirmPrompt());
        waitFor(() -> "同意成功".equals(ShadowToast.getTextOfLatestToast()));
        // After agreeing, S11003 reads paid, and its row then offers 开始服务.
        assertEquals("paid", server.orderStates().get("S11003"));
        waitFor(() -> find(list, "手机维修上门服务", "待服务", "开始服务") != null);

        // Refusing S11005 shows the same cancel prompt and toast as a withdrawal, but the server
        // ends it in tradeOff.
        tapButton(row(list, "电脑清灰保养", "交换待确认"), "拒绝交换");
        assertEquals("确认取消吗？", confirmPrompt());
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tradeOff", server.orderStates().get("S11005"));
    }

    /** The refund screen of the charger's order, from the tab shown, once it offers the reasons. */
    private ApplyRefundActivity refundScreen(MyOrderActivity orders) {
        tapButton(row(shownList(orders), "旧款充电宝"), "申请退款");
        ApplyRefundActivity apply = follow(orders, ApplyRefundActivity.class);
        TextView reason = apply.findViewById(R.id.refund_tv);
        // Waiting for the default reason means the reasons have loaded before any caller taps or
        // submits.
        waitFor(() -> reason.getText().toString().equals("不想要了"));
        return apply;
    }

    /** Asks the charger's refund for the first reason, with nothing more. */
    private void askRefund(MyOrderActivity orders) {
        ApplyRefundActivity apply = refundScreen(orders);
        // Submits with the default reason, then returns to the order list once the form finishes.
        tap(apply.findViewById(R.id.on_click_confirm));
        waitFor(apply::isFinishing);
        back(apply, orders);
    }
}
