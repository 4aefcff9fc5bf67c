package com.bratelor.promise.activity;

import android.view.View;

/**
 * Click handler that calls repurchaseFail on the enclosing NewOrderDetailActivity.
 */
public final class RepurchaseFailClickListener implements View.OnClickListener {
  public final NewOrderDetailActivity$4 owner;

  public RepurchaseFailClickListener(NewOrderDetailActivity$4 owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.this$0.repurchaseFail();
  }
}
