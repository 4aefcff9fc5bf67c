package com.bratelor.promise.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyTradeInfoActivity;
import com.bratelor.promise.activity.MyWalletDetailActivity;
import com.bratelor.promise.activity.MyZJDepositActivity;
import com.bratelor.promise.activity.MyZJWalletActivity;
import com.bratelor.promise.activity.SelectZJBoundBankActivity;
import com.bratelor.promise.activity.ZJPickBankCardActivity;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.activity.ZJPickWithdrawCardActivity;
import com.bratelor.promise.activity.ZjBoundCardForPayActivity;
import com.bratelor.promise.activity.ZjDepositActivity;
import com.bratelor.promise.activity.ZjWithdrawActivity;
import com.bratelor.promise.fragment.MyTradeFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Job 13: the wallet of user 13001, whose identity is checked and whose balance the seed gives (300.00,
 * and 80.00 frozen, from sales, beside eight refunded purchases), its bank cards (one bound in the seed), and a seller's trades. The
 * phone is set to China, where the phone fields format numbers as "139 1300 0001".
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class WalletTest extends AppTest {
    static final String PHONE = "13913000001";

    @Test
    public void twoCardsAreBoundWithTheBanksCodeAndOneIsUnbound() {
        ZJPickWithdrawCardActivity cards = openCards();
        RecyclerView list = cards.findViewById(R.id.recycler_view);

        ZjBoundCardForPayActivity bind = startBinding(cards);
        // A branch is asked for before the card number is typed.
        tap(bind.findViewById(R.id.bank_branch_et));
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        finishBinding(cards, bind, "6222021234567890", "南山");
        waitFor(() -> list.getChildCount() == 2);

        // The second card's bank is also picked from the bank list, searched by name; the bank's line opens the same list.
        bind = startBinding(cards);
        pickBank(bind, R.id.bank_tv_et, "工商");
        assertEquals("中国工商银行", ((TextView) bind.findViewById(R.id.bank_tv_et)).getText().toString());
        pickBank(bind, R.id.on_click_select_bank, "建设");
        assertEquals("中国建设银行", ((TextView) bind.findViewById(R.id.bank_tv_et)).getText().toString());
        finishBinding(cards, bind, "6217001234560001", "科技园");
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("6228480000000007", "6222021234567890", "6217001234560001"), server.bankCards(13001));

        // The ICBC card, picked in the middle of the list, is the one shown and unbound.
        tap(list.getChildAt(1).findViewById(R.id.root_view));
        ZJPickBankCardActivity card = follow(cards, ZJPickBankCardActivity.class);
        assertEquals("中国工商银行", ((TextView) card.findViewById(R.id.bank_name_tv)).getText().toString());
        assertEquals("7890", ((TextView) card.findViewById(R.id.bank_no_tv)).getText().toString());
        tap(card.findViewById(R.id.on_click_unbind_card));
        assertEquals("确定解绑吗？", confirmPrompt());
        waitFor(card::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        backWithResult(card, cards);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("6228480000000007", "6217001234560001"), server.bankCards(13001));
    }

    /** A wrong code from the bank binds nothing, and the next try needs a new code. */
    @Test
    public void aWrongBankCodeBindsNoCard() {
        ZJPickWithdrawCardActivity cards = openCards();
        ZjBoundCardForPayActivity bind = startBinding(cards);
        askCode(bind, "6222021234567890", "南山");
        String sent = server.lastSmsCode(PHONE);
        EditText code = bind.findViewById(R.id.verify_code_et);
        code.setText(sent.equals("000000") ? "111111" : "000000");
        tap(bind.findViewById(R.id.btnDisplay));
        waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(sent);
        tap(bind.findViewById(R.id.btnDisplay));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertEquals(Arrays.asList("6228480000000007"), server.bankCards(13001));
    }

    @Test
    public void withdrawGoesToTheCardSetWithTheBanksCodeAndTakesFromTheSeededBalance() {
        MyZJWalletActivity wallet = openWallet();
        tap(wallet.findViewById(R.id.on_click_with_draw));
        ZjWithdrawActivity withdraw = follow(wallet, ZjWithdrawActivity.class);
        TextView card = withdraw.findViewById(R.id.bank_name_tv);
        // With no card yet, the line offers to add one once the card list has come.
        waitFor(() -> card.getCompoundDrawables()[0] != null);
        tap(card);
        ZJPickWithdrawCardActivity cards = follow(withdraw, ZJPickWithdrawCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.root_view));
        // The bound card becomes the withdraw card with the code the bank sends to the card's phone.
        Dialog[] code = new Dialog[1];
        waitFor(() -> (code[0] = ShadowDialog.getLatestDialog()) != null && code[0].findViewById(R.id.edit_text) != null);
        ((EditText) code[0].findViewById(R.id.edit_text)).setText(server.lastSmsCode(PHONE));
        tap(code[0].findViewById(R.id.confirm_bt));
        waitFor(cards::isFinishing);
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        backWithResult(cards, withdraw);
        waitFor(() -> card.getText().toString().equals("中国农业银行尾号（0007）"));
        assertEquals("6228480000000007", server.settleCard(13001));

        // More than the 300.00 not frozen is wiped as it is typed.
        EditText amount = withdraw.findViewById(R.id.withdraw_et);
        amount.setText("350");
        assertEquals("不能超过可用余额", ShadowToast.getTextOfLatestToast());
        assertEquals("", amount.getText().toString());
        amount.setText(".");
        tap(withdraw.findViewById(R.id.btnDisplay));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("120");
        tap(withdraw.findViewById(R.id.btnDisplay));
        assertEquals("确定取现吗？", confirmPrompt());
        Dialog[] done = new Dialog[1];
        waitFor(() -> (done[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog);
        assertEquals("取现请求成功！", ((TextView) done[0].findViewById(android.R.id.message)).getText().toString());
        tap(((AlertDialog) done[0]).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(withdraw::isFinishing);
        backWithResult(withdraw, wallet);
        TextView total = wallet.findViewById(R.id.currency_number);
        waitFor(() -> total.getText().toString().equals("¥260.00"));
        assertEquals("{\"total\":260.00,\"freeze\":80.00,\"use\":180.00}", server.wallet(13001));

        tap(wallet.findViewById(R.id.on_click_wallet_detail));
        MyWalletDetailActivity detail = follow(wallet, MyWalletDetailActivity.class);
        RecyclerView records = detail.findViewById(R.id.recycler_view);
        waitFor(() -> records.getChildCount() > 0);
        String shown = visibleText(records);
        assertTrue(shown, shown.contains("提现到中国农业银行尾号0007\n提现\n- 120.00\n"));
        assertTrue(shown, shown.contains("出售 手工陶瓷杯\n交易收入\n+ 300.00\n"));
        // Past the first page of 15 records, a pull at the end brings the next page below them, down to the oldest.
        records.scrollBy(0, 100_000);
        swipe(detail.findViewById(R.id.refreshLayout), -500);
        waitFor(() -> {
            records.scrollBy(0, 100_000);
            return visibleText(records).contains("购买 青瓷茶杯\n购物\n- 50.00\n");
        });
    }

    /** The bank never confirms a card's charge here: the app says the deposit failed and the balance stays. */
    @Test
    public void depositByCardAnswersUnpaid() {
        MyZJWalletActivity wallet = openWallet();
        tap(wallet.findViewById(R.id.on_click_deposit));
        ZjDepositActivity deposit = follow(wallet, ZjDepositActivity.class);
        tap(deposit.findViewById(R.id.on_click_confirm));
        assertEquals("请输入重置金额", ShadowToast.getTextOfLatestToast());
        ((EditText) deposit.findViewById(R.id.withdraw_et)).setText("100");
        tap(deposit.findViewById(R.id.on_click_confirm));
        MyZJDepositActivity pay = follow(deposit, MyZJDepositActivity.class);
        tap(pay.findViewById(R.id.bank_layout));
        tap(pay.findViewById(R.id.on_click_confirm));
        ZJPickWithdrawCardActivity cards = follow(pay, ZJPickWithdrawCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.root_view));
        assertEquals("确定使用该卡支付吗?", confirmPrompt());
        waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"total\":380.00,\"freeze\":80.00,\"use\":300.00}", server.wallet(13001));
    }

    /** The trades on the seller's page and in the trade screen are the sales buyers paid for, not the unpaid one. */
    @Test
    public void tradesAreTheSalesBuyersPaidFor() {
        MainActivity main = logIn("13800000001", "优选官方店");
        tap(main.meFragment.getView().findViewById(R.id.user_name_tv));
        UserActivity user = follow(main, UserActivity.class);
        waitFor(() -> user.currentUser != null);
        tap(user.findViewById(R.id.done_person_num_tv));
        RecyclerView sales = user.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyTradeFragment).findFirst().get().getView().findViewById(R.id.recycler_view);
        waitFor(() -> sales.getChildCount() == 2);
        assertEquals("智能手表 运动版\n李华农场\n2024-07-04\n", visibleText(sales.getChildAt(0)));
        tap(sales.getChildAt(0).findViewById(R.id.root_view));
        MyTradeInfoActivity trades = follow(user, MyTradeInfoActivity.class);
        RecyclerView rows = trades.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("购买了¥599.00的智能手表 运动版的服务\n李华农场\n1诺\n2024-07-04\n", visibleText(rows.getChildAt(0)));
        assertEquals("购买了¥159.00的便携蓝牙音箱的服务\n张小明\n2诺\n2024-06-20\n", visibleText(rows.getChildAt(1)));
    }

    /** Logs the user of the phone in from the "me" tab. */
    private MainActivity logIn(String phone, String name) {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.third_page_layout));
        TextView shown = main.meFragment.getView().findViewById(R.id.user_name_tv);
        tap(shown);
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, phone);
        back(login, main);
        waitFor(() -> shown.getText().toString().equals(name));
        return main;
    }

    /** Logs user 13001 in and opens the wallet, which shows the seeded balance. */
    private MyZJWalletActivity openWallet() {
        MainActivity main = logIn(PHONE, "陈小钱");
        tap(main.meFragment.getView().findViewById(R.id.my_wallet_linear_layout));
        MyZJWalletActivity wallet = follow(main, MyZJWalletActivity.class);
        TextView total = wallet.findViewById(R.id.currency_number);
        waitFor(() -> total.getText().length() > 1);
        assertEquals("¥380.00", total.getText().toString());
        assertEquals("（冻结金额 80.00）", ((TextView) wallet.findViewById(R.id.available_tv)).getText().toString());
        return wallet;
    }

    /** The wallet's card manager, with the card bound in the seed. */
    private ZJPickWithdrawCardActivity openCards() {
        MyZJWalletActivity wallet = openWallet();
        tap(wallet.findViewById(R.id.click_card_manager));
        ZJPickWithdrawCardActivity cards = follow(wallet, ZJPickWithdrawCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        return cards;
    }

    /** Opens the bank list from the form's view, searches it for the word and takes the one bank found. */
    private void pickBank(ZjBoundCardForPayActivity bind, int opener, String word) {
        tap(bind.findViewById(opener));
        SelectZJBoundBankActivity banks = follow(bind, SelectZJBoundBankActivity.class);
        RecyclerView bankRows = banks.findViewById(R.id.search_result_banks);
        waitFor(() -> bankRows.getChildCount() == 4);
        ((EditText) banks.findViewById(R.id.search_et)).setText(word);
        waitFor(() -> bankRows.getChildCount() == 1);
        tap(bankRows.getChildAt(0).findViewById(R.id.root_view));
        tap(banks.findViewById(R.id.on_click_confirm));
        backWithResult(banks, bind);
    }

    private ZjBoundCardForPayActivity startBinding(ZJPickWithdrawCardActivity cards) {
        tap(cards.findViewById(R.id.add_button));
        return follow(cards, ZjBoundCardForPayActivity.class);
    }

    /** Binds the card with the code sent to the phone. */
    private void finishBinding(ZJPickWithdrawCardActivity cards, ZjBoundCardForPayActivity bind, String cardNo, String branch) {
        askCode(bind, cardNo, branch);
        ((EditText) bind.findViewById(R.id.verify_code_et)).setText(server.lastSmsCode(PHONE));
        tap(bind.findViewById(R.id.btnDisplay));
        waitFor(bind::isFinishing);
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        backWithResult(bind, cards);
    }

    /** Types the card, picks the Shenzhen branch named by the word, types the phone and asks for the bank's code. */
    private void askCode(ZjBoundCardForPayActivity bind, String cardNo, String branch) {
        ((EditText) bind.findViewById(R.id.bank_no_et)).setText(cardNo);
        pickBranch(bind, branch);
        assertTrue(((TextView) bind.findViewById(R.id.bank_branch_et)).getText().toString().contains(branch));

        ((EditText) bind.findViewById(R.id.cell_phone_et)).setText(PHONE);
        tap(bind.findViewById(R.id.verify_button));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }
}
