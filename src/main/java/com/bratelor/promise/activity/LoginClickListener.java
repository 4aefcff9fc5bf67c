/*
 * Click handler on the product screen that opens LoginActivity. The local variable holds the
 * stored activity as a plain Activity, which supplies both context and launcher.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public LoginClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
