package com.bratelor.promise.activity;

import android.view.View;

/**
 * Cancels the order held by the owning activity, using the bottom layout's context.
 */
public final class CancelOrderClickListener implements View.OnClickListener {
  public final NewOrderDetailActivity owner;

  public CancelOrderClickListener(NewOrderDetailActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    this.owner.cancelOrder(this.owner.bottomLayout.getContext(), this.owner.orderSn);
  }
}
