/*
 * Follows credits for user 2 and one other user from the "me" tab through their screens. openMe
 * logs in and shows that tab, and creditsOrder walks from the banner to a try product and its
 * order screen, storing shop and product for bringBack later. payWithCredits confirms the pay
 * screen once it shows the credits due. Balances are worked from the server's ledger: 500 + 50 =
 * 550 at the start, 650 after the follow award, 151 after spending 499. Other tests cover selling
 * credits, a task left undone, the invitation QR code and a payment short of credits.
 */
package com.bratelor.promise.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.CreditsTrendActivity;
import com.bratelor.promise.activity.InviteFriendsForJiYangActivity;
import com.bratelor.promise.activity.InviteFriendsForScoresActivity;
import com.bratelor.promise.activity.JiYangInviteResultActivity;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyCreditsActivity;
import com.bratelor.promise.activity.NewCreditsOrderActivity;
import com.bratelor.promise.activity.PayCreditsActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.SellingDigitalsActivity;
import com.bratelor.promise.activity.TryShangChengActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Job 18: credits earned by a task, a try product bought with credits, the balance and its ledger. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class CreditsTest extends AppTest {

    /** Logs the phone's user in from the main screen and shows the "me" tab. */
    private MainActivity openMe(String phone) {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.login_button));
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, phone);
        back(login, main);
        // The third page layout is the "me" tab whose fragment the tests read.
        tap(main.findViewById(R.id.third_page_layout));
        return main;
    }

    /** The shown view under root whose text is the given one. */
    private static View withText(View root, String text) {
        // A TextView counts only when its whole text matches and it is shown, so hidden copies of
        // the same label are skipped.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        // Children are searched depth-first in index order, and the first match found is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root matches, which makes a later tap fail.
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Set by creditsOrder and read later by bringBack, so creditsOrder must run before it.
     */
    private TryShangChengActivity shop;
    private ProductActivity product;

    /** From the "me" page's banner to the try shop, its product (paid with credits) and its order screen. */
    private NewCreditsOrderActivity creditsOrder(MainActivity main) {
        View me = main.meFragment.getView();
        // The banner's first child is the ViewPager whose adapter the test waits on until it has
        // two pages.
        ViewPager banner = (ViewPager) ((ViewGroup) me.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // Page 1 is selected without animation before its child is tapped.
        banner.setCurrentItem(1, false);
        tap(banner.getChildAt(1));
        shop = follow(main, TryShangChengActivity.class);
        RecyclerView products = shop.findViewById(R.id.recycler_view);
        waitFor(() -> products.getChildCount() == 1);
        tap(products.getChildAt(0).findViewById(R.id.root_view));
        product = follow(shop, ProductActivity.class);
        // The product is used only once it shows its 499.00 credit price.
        waitFor(() -> text(product, R.id.jiyang_tv).equals("499.00"));
        tap(product.findViewById(R.id.button_tv));
        // Buying opens a dialog, and its confirm leads to the credits order screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        NewCreditsOrderActivity order = follow(product, NewCreditsOrderActivity.class);
        // The order is returned only after the user's address has loaded.
        waitFor(() -> text(order, R.id.address_tv).equals("广东省广州市天河区天河路100号"));
        return order;
    }

    /** Confirms the order and its payment on the pay screen, which shows the credits it costs. */
    private PayCreditsActivity payWithCredits(NewCreditsOrderActivity order, String credits) {
        // The order's button opens the pay screen, which must show the credits due before paying.
        tap(order.findViewById(R.id.btnDisplay));
        PayCreditsActivity pay = follow(order, PayCreditsActivity.class);
        waitFor(() -> text(pay, R.id.currency_number).equals(credits));
        tap(pay.findViewById(R.id.on_click_wallet));
        assertEquals("确认支付吗？", confirmPrompt());
        return pay;
    }

    @Test
    public void taskAwardAndATryProductPaidWithCreditsShowInTheBalanceAndLedger() {
        MainActivity main = openMe("13800000002");
        View me = main.meFragment.getView();
        TextView credits = me.findViewById(R.id.credits_tv);
        // 550.00 is the seeded ledger's 500 + 50.
        waitFor(() -> credits.getText().toString().equals("550.00"));

        // The follow task is done (user 2 follows the official shop): its award is claimed.
        tap(me.findViewById(R.id.my_credits_linear_layout));
        MyCreditsActivity mine = follow(main, MyCreditsActivity.class);
        tap(withText(mine.getWindow().getDecorView(), "赚吉羊"));
        InviteFriendsForScoresActivity tasks = follow(mine, InviteFriendsForScoresActivity.class);
        // The follow task's award is +100, and no tasks remain to do.
        waitFor(() -> text(tasks, R.id.follow_count_tv).equals("+100"));
        assertEquals("待完成任务：0个", text(tasks, R.id.not_complete_tv));
        ImageButton follow = tasks.findViewById(R.id.follow_ib);
        tap(follow);
        // The button shows the done picture once the award is claimed.
        waitFor(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.buttton_ywc);
        // The ledger now holds three entries, 500 + 50 + 100 = 650.
        assertEquals(Arrays.asList("新人奖励 500", "邀请好友 小羊 50", "关注官方店铺 100"), server.creditLedger(2));
        // What inviting has earned: the friend user 2 invited, and the credits got for it.
        tap(tasks.findViewById(R.id.got_jiyang_tv));
        JiYangInviteResultActivity invited = follow(tasks, JiYangInviteResultActivity.class);
        RecyclerView friends = invited.findViewById(R.id.recycler_view);
        // Both the count text and the single friend row are waited on before they are read.
        waitFor(() -> text(invited, R.id.invited_count_tv).equals("已邀请好友：1") && friends.getChildCount() == 1);
        assertEquals("已获吉羊：50", text(invited, R.id.got_jiyang_tv));
        // The friend row's text views in order, ending with the 50 credits the invitation earned.
        assertEquals("0\n0诺\n小羊\n50\n", visibleText(friends.getChildAt(0)));
        back(invited, tasks);
        back(tasks, mine);
        back(mine, main);

        NewCreditsOrderActivity order = creditsOrder(main);
        assertEquals("499.00", text(order, R.id.jiyang_tv));
        PayCreditsActivity pay = payWithCredits(order, "499.00");
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest order is the last key in the map's iteration order.
        String sn = server.orderStates().keySet().stream().reduce((a, b) -> b).get();
        assertEquals("paid", server.orderStates().get(sn));
        // Brings main back to the front, closing the pay, order, product and shop screens passed
        // after it.
        bringBack(pay, main, pay, order, product, shop);
        tap(main.findViewById(R.id.third_page_layout));
        // 650 − 499 = 151.00.
        waitFor(() -> credits.getText().toString().equals("151.00"));
        tap(me.findViewById(R.id.my_credits_linear_layout));
        MyCreditsActivity after = follow(main, MyCreditsActivity.class);
        RecyclerView ledger = after.findViewById(R.id.recycler_view);
        // Four ledger rows: the three awards and the exchange.
        waitFor(() -> text(after, R.id.total_tv).equals("151.00") && ledger.getChildCount() == 4);
        // Removes each run from four digits and a dash to its line's end, leaving the first row's
        // title and its −499.
        assertEquals("兑换 新鲜脐橙 10斤\n-499\n", visibleText(ledger.getChildAt(0)).replaceAll("\\d{4}-.*\n", ""));
    }

    /** Credits on sale are held back: more than is available is refused, and cancelling gives them back. */
    @Test
    public void sellingHoldsCreditsBackUntilCancelledAndMoreThanAvailableIsRefused() {
        MainActivity main = openMe("13800000002");
        tap(main.meFragment.getView().findViewById(R.id.my_credits_linear_layout));
        MyCreditsActivity mine = follow(main, MyCreditsActivity.class);
        tap(withText(mine.getWindow().getDecorView(), "行情"));
        CreditsTrendActivity trend = follow(mine, CreditsTrendActivity.class);
        // The trend screen starts at the full 550.
        waitFor(() -> text(trend, R.id.balance_tv).equals("我的吉羊：550"));
        tap(trend.findViewById(R.id.sell_button));
        // Selling with the count and price left empty is refused with a toast.
        assertEquals("请输入数量和价格", ShadowToast.getTextOfLatestToast());

        EditText count = trend.findViewById(R.id.count_et);
        count.setText("1000");
        ((EditText) trend.findViewById(R.id.price_et)).setText("0.12");
        tap(trend.findViewById(R.id.sell_button));
        // 1000 is more than the 550 available, so no offer reaches the server.
        waitFor(() -> "可用吉羊不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.emptyList(), server.creditOffers(2));

        count.setText("500");
        tap(trend.findViewById(R.id.sell_button));
        // 550 − 500 = 50 credits left available while the offer stands.
        waitFor(() -> text(trend, R.id.balance_tv).equals("我的吉羊：50"));
        // The price list shows the offer as seller, price and count.
        assertEquals("张小明  ¥0.12  ×500\n", visibleText(trend.findViewById(R.id.price_list_layout)));
        assertEquals(Collections.singletonList("500@0.12"), server.creditOffers(2));

        tap(withText(trend.getWindow().getDecorView(), "我的挂单"));
        SellingDigitalsActivity selling = follow(trend, SellingDigitalsActivity.class);
        RecyclerView offers = selling.findViewById(R.id.recycler_view);
        waitFor(() -> offers.getChildCount() == 1);
        assertEquals("500", ((TextView) offers.getChildAt(0).findViewById(R.id.number_tv)).getText().toString());
        // The cancel button is on the offer's own row, and the server's offer list is empty once
        // cancelling succeeds.
        tap(offers.getChildAt(0).findViewById(R.id.cancel_button));
        assertEquals("确认取消挂牌吗？", confirmPrompt());
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.emptyList(), server.creditOffers(2));
    }

    /** A task not done yet gives no award; the invitation's QR picture holds the user's own link. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void undoneTaskGivesNoAwardAndTheInvitationCodeHoldsTheUsersLink() throws Exception {
        MainActivity main = openMe("13917000001");
        View me = main.meFragment.getView();
        tap(me.findViewById(R.id.my_credits_linear_layout));
        MyCreditsActivity mine = follow(main, MyCreditsActivity.class);
        tap(withText(mine.getWindow().getDecorView(), "赚吉羊"));
        InviteFriendsForScoresActivity tasks = follow(mine, InviteFriendsForScoresActivity.class);
        // This user has three tasks left to do.
        waitFor(() -> text(tasks, R.id.not_complete_tv).equals("待完成任务：3个"));
        tap(tasks.findViewById(R.id.follow_ib));
        // Tapping an undone task shows a dialog that has an agree button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.agree_button) != null);
        // No award is written for user 17001.
        assertEquals(Collections.emptyList(), server.creditLedger(17001));
        back(tasks, mine);
        back(mine, main);

        tap(me.findViewById(R.id.we_chat_iv));
        InviteFriendsForJiYangActivity invite = follow(main, InviteFriendsForJiYangActivity.class);
        ImageView code = invite.findViewById(R.id.code_iv);
        // Waits until the app has asked the server to create the code.
        waitFor(() -> server.calls().stream().anyMatch(c -> c[0].equals("open/qrcode/create")));
        // Past the layout's 32px placeholder: the picture the backend drew.
        waitFor(() -> ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 32);
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The bitmap's pixels are fed to ZXing's QR reader to recover the text the code holds.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded link must end with the user's own id, userId=17001.
        assertEquals("https://h5.shop.example/personal?app=android&userId=17001", link);
    }

    /** Paying with credits needs them all available: a shortfall is refused and the order stays unpaid. */
    @Test
    public void creditsShortOfTheOrderAreRefusedAndTheOrderStaysUnpaid() {
        NewCreditsOrderActivity order = creditsOrder(openMe("13800000002"));
        // Raising the count doubles the credits due: 2 × 499 = 998.
        tap(order.findViewById(R.id.increase_button));
        assertEquals("998.00", text(order, R.id.jiyang_tv));
        payWithCredits(order, "998.00");
        // Paying 998 against 550 available fails, with a second toast giving the reason.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("可用吉羊不足"));
        String sn = server.orderStates().keySet().stream().reduce((a, b) -> b).get();
        assertEquals("waitPay", server.orderStates().get(sn));
        // The ledger still has only the two seeded entries, so nothing was taken.
        assertEquals(Arrays.asList("新人奖励 500", "邀请好友 小羊 50"), server.creditLedger(2));
    }
}
