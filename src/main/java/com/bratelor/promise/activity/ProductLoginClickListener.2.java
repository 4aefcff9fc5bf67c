package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that opens the login screen over the product screen.
 */
public final class ProductLoginClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ProductLoginClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        startLogin(activity, v);
    }

    private static void startLogin(ProductActivity activity, View it) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
