package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the login screen from the product page, which serves as the Intent context.
 */
public final class ShoppingCartLoginClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ShoppingCartLoginClickListener(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public final void onClick(View view) {
        ProductActivity productActivity = this.activity;
        productActivity.startActivity(new Intent(productActivity, LoginActivity.class));
    }
}
