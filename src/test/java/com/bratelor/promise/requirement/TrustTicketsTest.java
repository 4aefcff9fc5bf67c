/*
 * Drives one seller's trust-ticket screens end to end against the test server. The seller center
 * leads to the tickets page, which leads to the published list, the bought list and their details,
 * and then to the upgrade and its payment. Each step taps, follows the screen it started, waits
 * for loaded text, then goes back, so every back must pair with the follow before it. The server's
 * order state is read mid-test and then set to paid, which turns the unpaid upgrade into a paid
 * one.
 */
package com.bratelor.promise.requirement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.BoughtTicketDetailActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyTrustTicketsHistoryActivity;
import com.bratelor.promise.activity.MyZJPayMethodActivity;
import com.bratelor.promise.activity.PublishedTicketDetailActivity;
import com.bratelor.promise.activity.PublishedTrustTicketsHistoryActivity;
import com.bratelor.promise.activity.PurchasedTrustTicketsHistoryActivity;
import com.bratelor.promise.activity.SellerActivity;
import com.bratelor.promise.activity.TrustTicketUpgradeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 16's trust tickets: a seller whose level-1 quota of 1000 is served (two cleanings of 500 sold,
 * the listing since taken off sale)
 * sees the tickets they published and bought, and asks to upgrade; the upgrade's payment answers
 * unpaid, the tickets page reloads when the pay screen is left, and the upgrade once paid raises the level.
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class TrustTicketsTest extends SellerScreens {

    @Test
    public void sellerSeesTheTicketsPublishedAndBoughtAndAsksToUpgradeOnceTheQuotaIsServed() throws InterruptedException {
        MainActivity main = startApp();
        logInAs(main, "13915000002");
        SellerActivity seller = sellerCenter(main);
        tap(seller.findViewById(R.id.on_click_trust_tickets));
        MyTrustTicketsHistoryActivity tickets = follow(seller, MyTrustTicketsHistoryActivity.class);
        TextView remain = tickets.findViewById(R.id.remain_tv);
        // The quota loads asynchronously, so an empty label means the answer has not arrived. With
        // the whole 1000 served, nothing remains and the served share is 100%.
        waitFor(() -> remain.getText().length() > 0);
        assertEquals("0.00", remain.getText().toString());
        assertEquals("已服务 100.00%", ((TextView) tickets.findViewById(R.id.servered_tv)).getText().toString());

        tap(tickets.findViewById(R.id.on_click_published_trust_tickets));
        PublishedTrustTicketsHistoryActivity published = follow(tickets, PublishedTrustTicketsHistoryActivity.class);
        RecyclerView levels = published.findViewById(R.id.recycler_view);
        // The list holds a level heading and then the ticket, so two children mean both rows are
        // bound.
        waitFor(() -> levels.getChildCount() == 2);
        assertEquals("1诺", ((TextView) levels.getChildAt(0).findViewById(R.id.trust_level_tv)).getText().toString());
        // Eight cleanings unsold, two served.
        String ticket = visibleText(levels.getChildAt(1));
        assertTrue(ticket, ticket.contains("1-1 空调清洗服务 2024-07-01 10:00:00\n") && ticket.contains("未出售\n80%") && ticket.contains("已服务\n20%"));
        // Tapping the row's content opens the ticket's detail, whose buyer name must load before
        // it is checked.
        tap(levels.getChildAt(1).findViewById(R.id.content_layout));
        PublishedTicketDetailActivity detail = follow(published, PublishedTicketDetailActivity.class);
        TextView buyer = detail.findViewById(R.id.user_name1);
        waitFor(() -> buyer.getText().length() > 0);
        assertEquals("周需求", buyer.getText().toString());
        back(detail, published);
        back(published, tickets);

        tap(tickets.findViewById(R.id.on_click_purchased_trust_tickets));
        PurchasedTrustTicketsHistoryActivity bought = follow(tickets, PurchasedTrustTicketsHistoryActivity.class);
        RecyclerView boughtList = bought.findViewById(R.id.recycler_view);
        waitFor(() -> boughtList.getChildCount() == 1);
        assertTrue(visibleText(boughtList), visibleText(boughtList).startsWith("购买时间：2024-07-08 10:00:00\n"));
        tap(boughtList.getChildAt(0).findViewById(R.id.root_view));
        BoughtTicketDetailActivity boughtDetail = follow(bought, BoughtTicketDetailActivity.class);
        RecyclerView progress = boughtDetail.findViewById(R.id.recycler_view);
        waitFor(() -> progress.getChildCount() == 2);
        assertEquals("周需求", ((TextView) boughtDetail.findViewById(R.id.user_name_tv)).getText().toString());
        assertTrue(visibleText(progress), visibleText(progress).contains("已发货 圆通速递\n2024-07-09 09:00:00"));
        back(boughtDetail, bought);
        back(bought, tickets);

        // The served 1000 costs 4.88% to upgrade.
        tap(tickets.findViewById(R.id.upgrade_trust_level_button));
        TrustTicketUpgradeActivity upgrade = follow(tickets, TrustTicketUpgradeActivity.class);
        TextView fee = upgrade.findViewById(R.id.need_pay_fee_tv);
        waitFor(() -> fee.getText().length() > 0);
        // 1000 served times 4.88% gives 48.80, the amount the pay screen must show too.
        assertEquals("（合计：¥48.80）", fee.getText().toString());
        tap(upgrade.findViewById(R.id.on_click_pay));
        MyZJPayMethodActivity pay = follow(upgrade, MyZJPayMethodActivity.class);
        TextView due = pay.findViewById(R.id.currency_number);
        waitFor(() -> due.getText().toString().contains("48.80"));
        // The empty wallet can't pay it; the billing service then reports it paid.
        tap(pay.findViewById(R.id.wallet_layout));
        // Choosing the wallet and confirming brings up the prompt. The wallet's failure leaves the
        // order waiting for payment, which is read from the server before markPaid changes it.
        tap(pay.findViewById(R.id.on_click_confirm));
        assertEquals("确认支付吗？", confirmPrompt());
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("钱包余额不足"));
        assertEquals("waitPay", server.orderStates().get("L15002-2"));
        server.markPaid("L15002-2");
        back(pay, upgrade);
        // Leaving the pay screen makes the upgrade screen finish itself, and the test waits for
        // that before going back to the tickets page.
        waitFor(upgrade::isFinishing);
        back(upgrade, tickets);

        // Level 2: the tickets page returned to reloads and shows it and its quota of 5000, as does the seller centre.
        TextView total = tickets.findViewById(R.id.total_tv);
        // The reload is detected through the new quota. At level 2, the same 1000 served is 1000 /
        // 5000 = 20%.
        waitFor(() -> total.getText().toString().contains("5,000.00"));
        assertEquals("2", ((TextView) tickets.findViewById(R.id.trust_level_tv)).getText().toString());
        assertEquals("已服务 20.00%", ((TextView) tickets.findViewById(R.id.servered_tv)).getText().toString());
        back(tickets, seller);
        back(seller, main);
        // A seller center opened afresh from the main screen must show the new level as well.
        SellerActivity centre = sellerCenter(main);
        waitFor(() -> ((TextView) centre.findViewById(R.id.level_tv)).getText().toString().equals("2诺"));
    }
}
