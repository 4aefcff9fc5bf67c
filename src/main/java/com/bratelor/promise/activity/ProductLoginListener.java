/*
 * Click handler that opens LoginActivity from the ProductActivity it holds, which serves as both
 * the Intent's context and the launcher, so it must be non-null.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class ProductLoginListener implements View.OnClickListener {
    public final ProductActivity activity;

    @Override
    public final void onClick(View view) {
        ProductActivity activity = this.activity;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public ProductLoginListener(ProductActivity activity) {
        this.activity = activity;
    }
}
