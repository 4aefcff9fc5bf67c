/*
 * Shared steps for the profile tests: logging a phone's user in from the me tab, opening that
 * user's own page, and reading a TextView's text by id from a screen or a row.
 */
package com.bratelor.promise.profile;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.UserActivity;

/** The ways into the "me" screens that the profile, people and identity tests share. */
public abstract class ProfileScreens extends AppTest {

    /** Starts the app, logs the phone's user in from the "me" tab and waits for the name it shows. */
    protected MainActivity logInFromMe(String phone, String name) {
        MainActivity main = startApp();
        logInFromMeTab(main, phone);
        TextView shown = main.meFragment.getView().findViewById(R.id.user_name_tv);
        // Waiting on the shown name means the me tab has that user before the caller reads
        // ZPreference or taps further.
        waitFor(() -> shown.getText().toString().equals(name));
        return main;
    }

    /** The user's own page, from the name on the "me" tab, once loaded. */
    protected UserActivity openOwnPage(MainActivity main) {
        tap(main.meFragment.getView().findViewById(R.id.user_name_tv));
        UserActivity page = follow(main, UserActivity.class);
        // currentUser stays null until the page has its user, which callers then read.
        waitFor(() -> page.currentUser != null);
        return page;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not found.
     */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
