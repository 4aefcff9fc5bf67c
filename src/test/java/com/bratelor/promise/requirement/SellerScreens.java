/*
 * Helpers that move a test onto a seller's screens by tapping through the main screen. logInAs
 * switches to the "me" tab, logs out any logged-in user, opens the login screen and returns to the
 * main screen logged in with the given phone. sellerCenter then opens the seller center from that
 * tab, so it needs the "me" tab shown first, as logInAs leaves it.
 */
package com.bratelor.promise.requirement;

import android.view.View;
import android.widget.TextView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.SellerActivity;

/** The way in of job 16's tests: a user logged in from the "me" tab, and their seller center. */
public abstract class SellerScreens extends AppTest {
    /** From the "me" tab: logs out whoever is logged in, then logs in with the phone. */
    protected void logInAs(MainActivity main, String phone) throws InterruptedException {
        tap(main.findViewById(R.id.third_page_layout));
        View me = main.meFragment.getView();
        // The log-out row is shown only while someone is logged in. Waiting for the name label's
        // logged-out text makes sure the next tap opens the login screen.
        if (me.findViewById(R.id.login_out).isShown()) {
            tap(me.findViewById(R.id.login_out));
            confirmPrompt();
            waitFor(() -> ((TextView) me.findViewById(R.id.user_name_tv)).getText().toString().equals("立即登录"));
            // Logging out taps the buyer tab itself; a finger's next tap comes after the app's double-tap window.
            Thread.sleep(550);
        }
        tap(me.findViewById(R.id.user_name_tv));
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, phone);
        back(login, main);
    }

    protected SellerActivity sellerCenter(MainActivity main) {
        tap(main.meFragment.getView().findViewById(R.id.seller_center_layout));
        return follow(main, SellerActivity.class);
    }
}
