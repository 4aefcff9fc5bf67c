package com.bratelor.promise.activity;

import android.view.View;

/**
 * Click handler that calls repurchaseFail on the owning NewOrderDetailActivity.
 */
public final class RepurchaseFailClickListener implements View.OnClickListener {
  public final NewOrderDetailActivity owner;

  public RepurchaseFailClickListener(NewOrderDetailActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.repurchaseFail();
  }
}
