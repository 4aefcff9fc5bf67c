/*
 * Click listener that starts LoginActivity, using the held ProductActivity as the context.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class ProductLoginClickListener implements View.OnClickListener {
  public final ProductActivity activity;

  public ProductLoginClickListener(ProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The new screen opens from the product screen, so Back returns to the product screen.
    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
  }
}
