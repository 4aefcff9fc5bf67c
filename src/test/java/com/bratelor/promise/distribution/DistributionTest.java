/*
 * Drives one seller, one distributor and one client through the app's distribution screens against
 * the test server, and checks both what the screens show and what the server recorded. The first
 * test sets percentage shares on two products. A client of the distributor then buys one, the
 * order is marked paid on the server, and the resulting earnings are read from the distributor's
 * screens and then the seller's. The second test keeps one product's share for a single chosen
 * distributor and then removes that distributor. Every step relies on the server state left by the
 * steps before it, so they cannot be reordered.
 */
package com.bratelor.promise.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.CheckClientInfoActivity;
import com.bratelor.promise.activity.CheckPartnerActivity;
import com.bratelor.promise.activity.ClientsManagerActivity;
import com.bratelor.promise.activity.DistributionPartnerActivity;
import com.bratelor.promise.activity.DistributionSetActivity;
import com.bratelor.promise.activity.DistributorActivity;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyZJPayMethodActivity;
import com.bratelor.promise.activity.NewDistributionSetActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.SelectProductActivity;
import com.bratelor.promise.activity.SellerActivity;
import com.bratelor.promise.activity.ShoppingCartOrderActivity;
import com.bratelor.promise.fragment.BasePartnerFragment;
import com.bratelor.promise.fragment.DistributionManagerFragment;
import com.bratelor.promise.fragment.DistributionSetFragment;
import com.bratelor.promise.util.ZPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Job 17: seller 2 shares two services with the distributors, a client of distributor 16001 buys one
 * through the app, and the distributor's and the seller's screens show what the paid order earned him.
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class DistributionTest extends AppTest {

    /**
     * Runs as one long flow because the later checks read earnings that exist only after the
     * shares set at its start and the purchase in its middle.
     */
    @Test
    public void sharesSetBySellerEarnTheDistributorHisShareOfThePaidOrder() {
        MainActivity main = startApp();
        DistributionPartnerActivity partner = openAsSeller(main);
        RecyclerView products = list(partner, DistributionSetFragment.class);
        // The seller's list holds three products at the start, and the wait lets the list load
        // before rows are looked up by title.
        waitFor(() -> products.getChildCount() == 3);

        // Out of range first: the field is emptied.
        NewDistributionSetActivity set = setUp(partner, products, "电脑清灰保养");
        // A value above the limit is refused as it is typed, with a toast, and the field is
        // emptied, so 20 can then be entered in a clean field.
        EditText percent = set.findViewById(R.id.percent_et);
        percent.setText("50");
        assertEquals("分销比例不能大于50%", ShadowToast.getTextOfLatestToast());
        assertEquals("", percent.getText().toString());
        percent.setText("20");
        // Submitting asks for confirmation first; confirmPrompt returns that prompt's text, and
        // the flow only reaches the success toast after it.
        tap(set.findViewById(R.id.bottom_tv));
        assertEquals("分成比例一旦设置不能修改", confirmPrompt());
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored share comes back shown with two decimals, so 20 reads as 20.00%.
        assertEquals("设置分成比例20.00%", ((TextView) set.findViewById(R.id.proportion_title_tv)).getText().toString());
        // Going back with a result makes the seller's list reload; the row then offers management
        // instead of a first setup, which the wait checks.
        backWithResult(set, partner);
        waitFor(() -> visibleText(row(products, "电脑清灰保养")).contains("管理分销"));

        set = setUp(partner, products, "手机维修上门服务");
        ((EditText) set.findViewById(R.id.percent_et)).setText("10");
        tap(set.findViewById(R.id.bottom_tv));
        confirmPrompt();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        backWithResult(set, partner);
        // The server keeps each share as a fraction together with its scope: 20% is kept as 0.2
        // and 10% as 0.1, and "all" means every distributor of the seller may sell the product.
        assertEquals("0.2 all", server.distribution(112));
        assertEquals("0.1 all", server.distribution(105));

        // Pulled down, the distributors' page shows both may now sell these two services and the one
        // shared before.
        tap(partner.findViewById(R.id.hot_title_tv));
        RecyclerView distributors = list(partner, DistributionManagerFragment.class);
        swipe((View) distributors.getParent(), 400);
        // Each distributor now counts three services: the two just shared plus the one shared
        // before. visibleText joins each text with a newline, so the two rows read as six lines.
        waitFor(() -> visibleText(distributors).equals("钱推广\n一诺\n代理服务数3\n王分销\n一诺\n代理服务数3\n"));
        // Logs out so the client can log in on the same main screen.
        logOut(main);

        // Distributor 16001's client buys the cleaning service; the billing service reports it paid.
        logInAs(main, "13916000002");
        tap(main.findViewById(R.id.first_page_layout));
        // The home feed lists the shared product, and a row is looked up only after children have
        // been laid out.
        RecyclerView feed = main.homeFragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> feed.getChildCount() > 0);
        tap(row(feed, "电脑清灰保养"));
        ProductActivity product = follow(main, ProductActivity.class);
        waitFor(() -> ((TextView) product.findViewById(R.id.title_tv)).getText().toString().equals("电脑清灰保养"));
        tap(product.findViewById(R.id.button_tv));
        // The buy button opens a dialog whose confirm button leads on to the order screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        ShoppingCartOrderActivity order = follow(product, ShoppingCartOrderActivity.class);
        waitFor(() -> ((TextView) order.findViewById(R.id.total_price_tv)).getText().toString().equals("¥60.00"));
        tap(order.findViewById(R.id.btnDisplay));
        MyZJPayMethodActivity pay = follow(order, MyZJPayMethodActivity.class);
        waitFor(() -> ((TextView) pay.findViewById(R.id.currency_number)).getText().toString().contains("60.00"));
        // Takes the last key the server's order map yields, which is the order just placed.
        String sn = server.orderStates().keySet().stream().reduce((a, b) -> b).get();
        // The order carries the distributor's id, which is what ties this purchase to his
        // earnings.
        assertTrue(server.order(sn).contains("\"distributorId\":16001"));
        // Marking the order paid on the server stands for the billing service's report, so the
        // earnings read below come from a paid order.
        server.markPaid(sn);
        // Returns to the "me" tab first, because logOut taps a button in the "me" fragment's view.
        tap(main.findViewById(R.id.third_page_layout));
        logOut(main);

        // The distributor: the "me" page's entry, his earnings, his client and the products he may pick.
        logInAs(main, "13916000001");
        View me = main.meFragment.getView();
        waitFor(() -> ((TextView) me.findViewById(R.id.user_name_tv)).getText().toString().equals("王分销"));
        tap(me.findViewById(R.id.distributer_layout));
        DistributorActivity center = follow(main, DistributorActivity.class);
        TextView income = center.findViewById(R.id.price_benifit_tv);
        // ¥12.00 is the 20% share of the ¥60.00 order: 60.00 × 0.2 = 12.00.
        waitFor(() -> income.getText().toString().equals("¥12.00"));
        tap(center.findViewById(R.id.on_click_clients_manager2));
        ClientsManagerActivity clients = follow(center, ClientsManagerActivity.class);
        RecyclerView rows = clients.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 1);
        String client = visibleText(rows.getChildAt(0));
        // A client row starts with the last service bought and ends with the client's name, the
        // client's points and what the client's purchases earned the distributor.
        assertTrue(client, client.startsWith("上次购买服务:电脑清灰保养\n") && client.endsWith("赵客户\n0诺\n¥12.00\n"));
        tap(rows.getChildAt(0));
        CheckClientInfoActivity info = follow(clients, CheckClientInfoActivity.class);
        TextView bought = info.findViewById(R.id.total_delegate_benifit_tv);
        waitFor(() -> bought.getText().toString().equals("12.00"));
        // The detail card lists the product title and subtitle, the price of 60.00, the earnings
        // of 12.00, the counts, and the distributor's name.
        assertEquals("电脑清灰保养\n笔记本清灰换硅脂\n¥60.00\n12.00\n1\n0\n王分销\n", visibleText((View) bought.getParent()));
        back(info, clients);
        back(clients, center);
        // The official shop's products he may pick, with what each would earn him.
        tap(center.findViewById(R.id.on_click_good_life));
        SelectProductActivity pick = follow(center, SelectProductActivity.class);
        RecyclerView offers = pick.findViewById(R.id.recycler_view);
        waitFor(() -> offers.getChildCount() == 1);
        // The estimate of ¥8.90 is a tenth of the ¥89.00 price, from that product's own share.
        assertEquals("¥89.00\n无线充电器\n15W快充，兼容多款手机\n预估收益 ¥8.90\n", visibleText(offers));
        back(pick, center);
        back(center, main);
        logOut(main);

        // The seller: what the distributor earned, his customers, the services he may sell, and the purchase.
        partner = openAsSeller(main);
        RecyclerView partners = list(partner, DistributionManagerFragment.class);
        waitFor(() -> partners.getChildCount() == 2);
        tap(row(partners, "王分销"));
        CheckPartnerActivity detail = follow(partner, CheckPartnerActivity.class);
        TextView earned = detail.findViewById(R.id.total_delegate_benifit_tv);
        waitFor(() -> earned.getText().toString().equals("12.00"));
        // The seller's view of the distributor agrees with the 12.00 earned and with the one order
        // placed.
        assertEquals("12.00\n1\n3\n2\n", visibleText((View) earned.getParent()));
        RecyclerView records = list(detail, BasePartnerFragment.class);
        waitFor(() -> records.getChildCount() == 1);
        // The single record shows the buyer and the order's state, which is still waiting for
        // service after payment.
        assertTrue(visibleText(records).startsWith("购买人：赵客户\n待服务\n"));
    }

    /**
     * A share kept for chosen distributors leaves the others out of that product, and a distributor
     * the seller removes leaves the seller's list and the product's chosen ones.
     */
    @Test
    public void chosenDistributorsAloneMaySellAndARemovedOneLeavesTheLists() {
        // Starts from the same fixtures: the three-product list, and one product already shared
        // with all distributors.
        MainActivity main = startApp();
        DistributionPartnerActivity partner = openAsSeller(main);
        RecyclerView products = list(partner, DistributionSetFragment.class);
        waitFor(() -> products.getChildCount() == 3);
        // That product already has a share, so the same button now opens the management screen,
        // and its title says so.
        NewDistributionSetActivity manage = setUp(partner, products, "旧款充电宝");
        assertEquals("管理分销", ((TextView) manage.findViewById(R.id.title_tv)).getText().toString());
        tap(manage.findViewById(R.id.select_layout));
        DistributionSetActivity choose = follow(manage, DistributionSetActivity.class);
        RecyclerView distributors = choose.findViewById(R.id.recycler_view);
        // Counts the adapter's items rather than the children, so the wait ends once the data has
        // arrived, whatever is laid out.
        waitFor(() -> distributors.getAdapter().getItemCount() == 2);
        // The select-all tap and the row tap together leave just that one distributor chosen, as
        // the stored record below shows.
        tap(choose.findViewById(R.id.select_all_tv));
        tap(row(distributors, "钱推广"));
        tap(choose.findViewById(R.id.on_click_submit));
        waitFor(choose::isFinishing);
        // The share stays at 0.2, but its scope becomes a list holding one distributor id instead
        // of "all".
        assertEquals("0.2 [16003]", server.distribution(106));
        backWithResult(choose, manage);
        back(manage, partner);

        tap(partner.findViewById(R.id.hot_title_tv));
        RecyclerView partners = list(partner, DistributionManagerFragment.class);
        swipe((View) partners.getParent(), 400);
        // The chosen distributor now counts one service and the other none, since the only share
        // in this test's data is now kept for the chosen one.
        waitFor(() -> visibleText(partners).equals("钱推广\n一诺\n代理服务数1\n王分销\n一诺\n代理服务数0\n"));
        tap(row(partners, "钱推广"));
        CheckPartnerActivity detail = follow(partner, CheckPartnerActivity.class);
        tap(detail.findViewById(R.id.on_click_delete_partner));
        assertEquals("确认删除吗？", confirmPrompt());
        // Deleting needs the prompt's confirmation, and the detail screen closes once the server
        // has answered.
        waitFor(detail::isFinishing);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        backWithResult(detail, partner);
        // Back with a result, the list reloads and only the remaining distributor is left.
        waitFor(() -> visibleText(partners).equals("王分销\n一诺\n代理服务数0\n"));
        assertEquals(Collections.singletonList(16001L), server.distributors(2));
        // Removing the distributor empties the product's chosen list but keeps its 0.2 share.
        assertEquals("0.2 []", server.distribution(106));
    }

    /**
     * Needs the "me" tab to be showing, because the logout button is looked up in that fragment's
     * view.
     */
    private void logOut(MainActivity main) {
        tap(main.meFragment.getView().findViewById(R.id.login_out));
        confirmPrompt();
        // Waits until the stored login state is cleared, so the next login starts from a
        // logged-out app.
        waitFor(() -> !ZPreference.isLogin());
        // Logging out clicks the buyer tab, which the app's double-tap guard counts as a tap.
        try {
            // The pause outlasts the double-tap window, so the next tap the test makes is not
            // dropped as a second tap.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // The helper cannot throw a checked exception, so an interruption fails the test
            // instead.
            throw new AssertionError(e);
        }
    }

    /**
     * Tapping the user name on the "me" tab of a logged-out app opens the login screen; back then
     * returns to the main screen, now logged in.
     */
    private void logInAs(MainActivity main, String phone) {
        tap(main.meFragment.getView().findViewById(R.id.user_name_tv));
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, phone);
        back(login, main);
    }

    /** Logs seller 2 in from the "me" tab and opens the seller center's distribution entry. */
    private DistributionPartnerActivity openAsSeller(MainActivity main) {
        // Selects the "me" tab first, so that its fragment view exists when logInAs looks up the
        // user name in it.
        tap(main.findViewById(R.id.third_page_layout));
        logInAs(main, "13800000002");
        tap(main.meFragment.getView().findViewById(R.id.seller_center_layout));
        SellerActivity seller = follow(main, SellerActivity.class);
        tap(seller.findViewById(R.id.distribution_button));
        return follow(seller, DistributionPartnerActivity.class);
    }

    /**
     * Returns the recycler_view of the first fragment of the given class that the activity holds,
     * and needs that fragment's view to have been created. It fails with the class name when no
     * such fragment is attached.
     */
    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Searches only the rows that are laid out, and returns the first whose text contains the
     * given text, so a title that is part of another title matches whichever comes first. On
     * failure it prints the whole list's text.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + visibleText(list));
    }

    /** Taps the product's distribution button on the seller's list. */
    private NewDistributionSetActivity setUp(DistributionPartnerActivity partner, RecyclerView products, String title) {
        // Used both for a first share and to manage an existing share; which screen opens depends
        // on the product's current state.
        tap(row(products, title).findViewById(R.id.image_button));
        return follow(partner, NewDistributionSetActivity.class);
    }
}
