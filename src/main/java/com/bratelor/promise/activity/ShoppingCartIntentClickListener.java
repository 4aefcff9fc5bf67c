/*
 * Holds an activity and an intent, both fixed at construction; each click starts that same intent
 * through the activity, so repeated taps launch it again every time.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the intent from the owning ShoppingCartOrderActivity.
 */
public final class ShoppingCartIntentClickListener implements View.OnClickListener {
  public final ShoppingCartOrderActivity activity;
  public final Intent intent;

  public ShoppingCartIntentClickListener(ShoppingCartOrderActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public final void onClick(View v) {
    activity.startActivity(intent);
  }
}
