/*
 * Opens the login screen from a ProductActivity when the clicked view is tapped.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class ProductLoginClickListener2 implements View.OnClickListener {
    public final ProductActivity productActivity;

    @Override
    public final void onClick(View view) {
        Activity activity = productActivity;
        // Throws NullPointerException at click time if the listener was built with a null
        // activity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));  //登录页
    }

    public ProductLoginClickListener2(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }
}
