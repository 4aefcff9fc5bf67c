/*
 * Drives the app's login through a test server and checks both sides of the session: the stored
 * preference and the server's mapping from token to user. The first test starts logged out, opens
 * the login screen from the "me" tab's name label and logs in with an SMS code. It then checks the
 * stored token, the user's name and collect count, and that logging out ends the session on both
 * sides. The other tests check that a bad phone number is stopped before any request, and that a
 * session ended on the server logs the app out on its next call.
 */
package com.bratelor.promise.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.util.ZPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Job 4: log in with an SMS code from the "me" tab, the stored user, and log out. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class LoginTest extends AppTest {

    @Test
    public void smsCodeLogsInTheUserAndLogoutEndsTheSession() {
        // The flow runs in a fixed order: me tab, login, return to main, user data, logout. Each
        // step relies on the screen state the step before it left.
        MainActivity main = startApp();
        tap(main.findViewById(R.id.third_page_layout));
        View me = main.meFragment.getView();
        TextView name = me.findViewById(R.id.user_name_tv);
        // Checked right after start-up, so the label shows the logged-out text before any tap.
        assertEquals("立即登录", name.getText().toString());
        // Logged out, the app sends no token.
        assertTrue(server.calls().stream().allMatch(c -> c[1] == null));

        // While logged out, the name label itself is the way into the login screen.
        tap(name);
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, "13800000002");
        back(login, main);
        // Passes only once login has stored the session locally.
        assertTrue(ZPreference.isLogin());
        // Kept in a local because logout clears the stored token, yet the server must still be
        // asked about it afterwards.
        String token = ZPreference.getUserToken();
        assertEquals(Long.valueOf(2), server.userOf(token));
        // The seed's user 2 collects one product.
        waitFor(() -> name.getText().toString().equals("张小明"));
        assertEquals("1", ((TextView) me.findViewById(R.id.collect_number_tv)).getText().toString());

        tap(me.findViewById(R.id.login_out));
        // confirmPrompt returns the dialog's message; the logout only goes ahead after it, as the
        // wait below shows.
        assertEquals("确定退出登录？", confirmPrompt());
        waitFor(() -> !ZPreference.isLogin());
        // The server no longer maps the old token to any user, so logout ended the session on its
        // side too.
        assertNull(server.userOf(token));
        waitFor(() -> name.getText().toString().equals("立即登录"));
    }

    /** The phone is checked before any call: a wrong one neither asks for a code nor logs in. */
    @Test
    public void wrongPhoneIsRefusedBeforeAnyCall() {
        MainActivity main = startApp();
        // Here the login screen is opened from main's login button, not from the name label.
        tap(main.findViewById(R.id.login_button));
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.cell_phone_et)).setText("2380000000");
        tap(login.findViewById(R.id.verify_button));
        // After the tap the code button stays disabled.
        assertFalse(login.findViewById(R.id.verify_button).isEnabled());
        ((EditText) login.findViewById(R.id.verify_code_et)).setText("123456");
        tap(login.findViewById(R.id.login_button));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Neither the code request nor the login request reached the server, even though a code
        // was typed.
        assertTrue(server.calls().stream().noneMatch(c -> c[0].equals("open/authCode") || c[0].equals("login/code")));
        assertFalse(ZPreference.isLogin());
    }

    /** A session the server no longer knows logs the user out at the next call, with a prompt. */
    @Test
    public void endedSessionLogsTheUserOut() throws IOException {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.login_button));
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, "13912345678");
        back(login, main);
        // The session ends elsewhere (e.g. a logout on another device).
        HttpURLConnection logout = (HttpURLConnection) new URL(server.url() + "logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("token", ZPreference.getUserToken());
        assertEquals(200, logout.getResponseCode());

        // Opening the me tab makes a call with the old token, and that call's reply is what logs
        // the app out.
        tap(main.findViewById(R.id.third_page_layout));
        waitFor(() -> !ZPreference.isLogin());
        assertEquals("登录过期，需要重新登录", confirmPrompt());
        assertEquals("", ZPreference.getUserToken());
    }
}
