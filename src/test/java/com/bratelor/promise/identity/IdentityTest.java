/*
 * Checks the identity form reached from the wallet entry of the "me" tab, from filling it in to
 * the record the server keeps. The first test fills in valid data, picks a branch, asks for the
 * SMS code, reads that code back from the test server and confirms. The server's user then has
 * identity 1 and an account, and once the local status updates, the same entry opens the wallet.
 * The second test goes through the refusals in order: a card from no known bank, a missing branch,
 * an invalid identity number and a wrong code, after which nothing is kept. Login, branch picking
 * and text reading come from ProfileScreens.
 */
package com.bratelor.promise.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyZJWalletActivity;
import com.bratelor.promise.activity.PersonAuthenticationActivity;
import com.bratelor.promise.profile.ProfileScreens;
import com.bratelor.promise.util.ZPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: the wallet entry of the "me" tab asks an unchecked user for the identity check (name, identity
 * card, bank card and branch, the SMS code); once checked, it opens the wallet. The phone is set to China,
 * where the phone field formats numbers as "139 1200 0008".
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class IdentityTest extends ProfileScreens {
    /**
     * One number serves both to log in and to look up the SMS code the server issued.
     */
    private static final String PHONE = "13912000008";

    @Test
    public void identityCheckedWithACardAndTheSmsCodeOpensTheWallet() {
        MainActivity main = logInFromMe(PHONE, "用户0008");
        PersonAuthenticationActivity form = openForm(main);
        ((EditText) form.findViewById(R.id.name_editor)).setText("陈晓东");
        ((EditText) form.findViewById(R.id.id_editor)).setText("11010519491231002X");
        ((EditText) form.findViewById(R.id.bank_no_et)).setText("6222 0212 3456 7890 123");
        pickBranch(form, "科技园");
        // The branch field shows the bank name followed by the branch, and the bank name is also
        // kept on its own on the card.
        assertEquals("中国工商银行深圳科技园支行", text(form, R.id.bank_branch_et));
        ((EditText) form.findViewById(R.id.cell_phone_et)).setText(PHONE);
        tap(form.findViewById(R.id.get_verify_code_button));
        // The code exists only after the server has handled the request, so it is read only after
        // this wait.
        waitFor(() -> server.accountSmsCode(PHONE) != null);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.verify_code_et)).setText(server.accountSmsCode(PHONE));
        tap(form.findViewById(R.id.on_click_confirm));
        waitFor(form::isFinishing);
        assertEquals("资料验证成功", ShadowToast.getTextOfLatestToast());

        JsonObject user = server.user(ZPreference.getUserId());
        assertEquals(1, user.get("identity").getAsInt());
        JsonObject account = user.getAsJsonObject("account");
        assertEquals("陈晓东", account.get("realName").getAsString());
        // The card number typed with spaces is stored as digits only.
        assertEquals("6222021234567890123", account.getAsJsonObject("bankCard").get("cardNo").getAsString());
        assertEquals("中国工商银行", account.getAsJsonObject("bankCard").get("bankName").getAsString());
        back(form, main);
        // The local status is refreshed only after returning to the main screen, so the wallet
        // entry is tapped only once it reads 1.
        waitFor(() -> ZPreference.personAuthenticationStatus() == 1);
        tap(main.meFragment.getView().findViewById(R.id.my_wallet_linear_layout));
        follow(main, MyZJWalletActivity.class);
    }

    /** A card whose bin is no bank's is refused with the backend's reason; so is a wrong SMS code, and nothing is kept. */
    @Test
    public void cardOfNoBankAndWrongCodeAreRefused() {
        MainActivity main = logInFromMe(PHONE, "用户0008");
        PersonAuthenticationActivity form = openForm(main);
        ((EditText) form.findViewById(R.id.bank_no_et)).setText("6011000990139424");
        tap(form.findViewById(R.id.bank_branch_et));
        // Tapping the branch field checks the card's bin first and shows the backend's reason when
        // no bank matches.
        waitFor(() -> "暂不支持该银行的卡，请换一张银行卡".equals(ShadowToast.getTextOfLatestToast()));
        tap(form.findViewById(R.id.get_verify_code_button));
        // Without a chosen branch, the request for a code is refused by the app itself.
        assertEquals("请选择开户支行", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.name_editor)).setText("陈晓东");
        ((EditText) form.findViewById(R.id.id_editor)).setText("110105194912310021");
        ((EditText) form.findViewById(R.id.bank_no_et)).setText("6222021234567890123");
        pickBranch(form, "南山");
        ((EditText) form.findViewById(R.id.cell_phone_et)).setText(PHONE);
        tap(form.findViewById(R.id.get_verify_code_button));
        // The identity number ending in 1 is refused; the version ending in X passes, since the
        // last character is the number's check character.
        waitFor(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.id_editor)).setText("11010519491231002X");
        tap(form.findViewById(R.id.get_verify_code_button));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Picks whichever fixed code differs from the one issued, so the code sent is always
        // wrong.
        String wrong = server.accountSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) form.findViewById(R.id.verify_code_et)).setText(wrong);
        tap(form.findViewById(R.id.on_click_confirm));
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The failed check leaves the server's user without an identity field and the local status
        // below zero.
        assertFalse(server.user(ZPreference.getUserId()).has("identity"));
        assertTrue(ZPreference.personAuthenticationStatus() < 0);
    }

    /** The wallet entry of an unchecked user offers the form. */
    private PersonAuthenticationActivity openForm(MainActivity main) {
        tap(main.meFragment.getView().findViewById(R.id.my_wallet_linear_layout));
        // An unchecked user gets this prompt before the form, and the form opens only after
        // confirming it.
        assertEquals("您还没有钱包，需要创建您的钱包", confirmPrompt());
        return follow(main, PersonAuthenticationActivity.class);
    }
}
