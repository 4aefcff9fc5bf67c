/*
 * Click handler on the order detail screen that starts the login screen without finishing the
 * detail screen.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class OrderDetailLoginClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity activity;

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        // Throws NullPointerException early if the listener holds no activity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public OrderDetailLoginClickListener(NewOrderDetailActivity activity) {
        this.activity = activity;
    }
}
