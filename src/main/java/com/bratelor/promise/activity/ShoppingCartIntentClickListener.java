package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the intent from the ShoppingCartOrderActivity two levels out of the
 * callback.
 */
public final class ShoppingCartIntentClickListener implements View.OnClickListener {
  public final ShoppingCartOrderActivity$7$1 callback;
  public final Intent intent;

  public ShoppingCartIntentClickListener(ShoppingCartOrderActivity$7$1 callback, Intent intent) {
    this.callback = callback;
    this.intent = intent;
  }

  @Override
  public final void onClick(View v) {
    callback.this$1.this$0.startActivity(intent);
  }
}
