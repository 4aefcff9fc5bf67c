package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the login screen from the shopping cart order activity, which serves as the Intent
 * context.
 */
public final class ShoppingCartLoginClickListener implements View.OnClickListener {
    public final ShoppingCartOrderActivity activity;

    public ShoppingCartLoginClickListener(ShoppingCartOrderActivity shoppingCartOrderActivity) {
        this.activity = shoppingCartOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        ShoppingCartOrderActivity shoppingCartOrderActivity = this.activity;
        shoppingCartOrderActivity.startActivity(new Intent(shoppingCartOrderActivity, LoginActivity.class));
    }
}
