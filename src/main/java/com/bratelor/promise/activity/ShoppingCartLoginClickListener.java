package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the login screen from the product page, which serves as the Intent context.
 */
public final class ShoppingCartLoginClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ShoppingCartLoginClickListener(ProductActivity shoppingCartOrderActivity) {
        this.activity = shoppingCartOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        ProductActivity shoppingCartOrderActivity = this.activity;
        shoppingCartOrderActivity.startActivity(new Intent(shoppingCartOrderActivity, LoginActivity.class));
    }
}
