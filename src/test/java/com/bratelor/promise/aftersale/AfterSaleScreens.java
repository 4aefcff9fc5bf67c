/*
 * Gives after-sale tests shared ways to reach orders as buyer and as seller. myOrders and
 * soldOrders walk from the me tab to a list of orders, pushing each screen they open onto a stack.
 * logOut closes those screens, along with any the caller names, in order back to main before
 * logging out, so a test can switch between buyer and seller in one run. The row helpers scroll a
 * list until a row shows the given texts, then read its state and buttons or tap one by its name.
 */
package com.bratelor.promise.aftersale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyOrderActivity;
import com.bratelor.promise.activity.MyTrustTicketsHistoryActivity;
import com.bratelor.promise.activity.PurchaseActivity;
import com.bratelor.promise.activity.SellerActivity;
import com.bratelor.promise.adapter.MyOrderViewPagerAdapter;
import com.bratelor.promise.util.ZPreference;


import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The ways to an order after payment, for its buyer and its seller in turn: logging in and out on
 * the "me" tab, my orders by tab, the sold orders from the seller center, and an order's row and
 * buttons.
 */
public abstract class AfterSaleScreens extends AppTest {
    /** The screens the helpers opened and left open, the newest first. */
    private final Deque<Activity> opened = new ArrayDeque<>();

    /**
     * Leaves the screens above the main screen, the given ones top first and then those the
     * helpers here opened, and logs out on the "me" tab.
     */
    protected void logOut(MainActivity main, Activity... above) {
        // The caller's screens come first, topmost first, followed by the stack popped newest
        // first, so the list runs top to bottom.
        List<Activity> screens = new ArrayList<>(Arrays.asList(above));
        // Draining the stack also leaves it empty for the next user's turn.
        while (!opened.isEmpty()) {
            screens.add(opened.pop());
        }
        for (int i = 0; i < screens.size(); i++) {
            // Each screen goes back to the one below it, and the last goes back to main. For
            // example, given one caller screen A and a stack filled by soldOrders, the steps are A
            // to sold, sold to tickets, tickets to seller, and seller to main.
            back(screens.get(i), i + 1 < screens.size() ? screens.get(i + 1) : main);
        }
        tap(main.meFragment.getView().findViewById(R.id.login_out));
        // The logout prompt is confirmed without checking its text.
        confirmPrompt();
        waitFor(() -> !ZPreference.isLogin());
    }

    /** My orders from the "me" tab's entry, once the tab it opens shows its orders. */
    protected MyOrderActivity myOrders(MainActivity main, int entry) {
        tap(main.meFragment.getView().findViewById(entry));
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        // Recorded so a later logOut closes this screen.
        opened.push(orders);
        shownList(orders);
        return orders;
    }

    /** The list of the tab shown, once it holds orders. */
    protected RecyclerView shownList(MyOrderActivity orders) {
        ViewPager pager = orders.findViewById(R.id.pager);
        MyOrderViewPagerAdapter tabs = (MyOrderViewPagerAdapter) pager.getAdapter();
        // The pager's fragment for the current page can be null until it is created, so both its
        // existence and its rows are checked on each poll.
        waitFor(() -> tabs.getCurrentFragment(pager.getCurrentItem()) != null
                && tabs.getCurrentFragment(pager.getCurrentItem()).recyclerView.getChildCount() > 0);
        return tabs.getCurrentFragment(pager.getCurrentItem()).recyclerView;
    }

    /** Waits until the screen starts another after a reply, past the system's permission prompts. */
    protected void awaitStart(Activity from) {
        waitFor(() -> {
            // peek leaves the start in the queue, so a later follow can still take it.
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // A permission request is taken off the queue and the wait goes on, so only a real
                // screen start ends it.
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
    }

    /** The seller's sold orders, all of them: seller center, trust tickets, then the "all" filter. */
    protected PurchaseActivity soldOrders(MainActivity main) {
        tap(main.meFragment.getView().findViewById(R.id.seller_center_layout));
        SellerActivity seller = follow(main, SellerActivity.class);
        tap(seller.findViewById(R.id.on_click_trust_tickets));
        MyTrustTicketsHistoryActivity tickets = follow(seller, MyTrustTicketsHistoryActivity.class);
        tap(tickets.findViewById(R.id.on_click_hui_gou));
        PurchaseActivity sold = follow(tickets, PurchaseActivity.class);
        // Pushed bottom first, so popping yields sold, tickets, then seller, the order logOut
        // needs.
        opened.push(seller);
        opened.push(tickets);
        opened.push(sold);
        // The condition text opens the filter, and the all option clears it so every sold order is
        // listed.
        tap(sold.findViewById(R.id.condition_tv));
        tap(sold.findViewById(R.id.all_tv));
        RecyclerView list = sold.findViewById(R.id.recycler_view);
        // The list must be both visible and holding rows before the screen is returned.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        return sold;
    }

    /** The first row of the list that shows the texts (a product's title, a state), laid out where it is. */
    protected static View row(RecyclerView list, String... texts) {
        View row = find(list, texts);
        if (row == null) {
            throw new AssertionError("no row shows " + Arrays.toString(texts));
        }
        return row;
    }

    /** The first row that shows the texts, or null. */
    protected static View find(RecyclerView list, String... texts) {
        // Runs over every item in the adapter, not only the rows on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // After each scroll, the list is measured and laid out again at its current size, so
            // the holder for position i is bound before it is read.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String shown = visibleText(row);
            // A row matches when it contains every given text somewhere among its shown texts.
            if (Arrays.stream(texts).allMatch(shown::contains)) {
                return row;
            }
        }
        return null;
    }

    /** The row's state as the list shows it. */
    protected static String state(View row) {
        return ((TextView) row.findViewById(R.id.server_tv)).getText().toString();
    }

    /** The names of the row's buttons, in order. */
    protected static String buttons(View row) {
        return visibleText(row.findViewById(R.id.bottom_layout));
    }

    /** Taps the row's button of the name. */
    protected void tapButton(View row, String name) {
        ViewGroup buttons = row.findViewById(R.id.bottom_layout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Assumes every child of the bottom layout is a TextView; the first one whose text
            // equals the name is tapped.
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(name)) {
                tap(buttons.getChildAt(i));
                return;
            }
        }
        // The failure message shows the row's visible text, so a missing or renamed button can be
        // seen in the test output.
        throw new AssertionError("no button " + name + " in " + visibleText(row));
    }
}
