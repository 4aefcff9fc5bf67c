/*
 * Click handler on the refund screen that opens the login screen without finishing the refund
 * screen.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class LoginRedirectClickListener implements View.OnClickListener {
    public final ApplyRefundActivity activity;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // Fails with NullPointerException before the intent is built if no activity was supplied.
        Objects.requireNonNull(activity);

        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public LoginRedirectClickListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
}
