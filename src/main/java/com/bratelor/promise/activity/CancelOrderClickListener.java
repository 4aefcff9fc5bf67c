package com.bratelor.promise.activity;

import android.view.View;

/**
 * Cancels the order held by the outer activity of owner, using the bottom layout's context.
 */
public final class CancelOrderClickListener implements View.OnClickListener {
  public final NewOrderDetailActivity$4 owner;

  public CancelOrderClickListener(NewOrderDetailActivity$4 owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    this.owner.this$0.cancelOrder(this.owner.this$0.bottomLayout.getContext(), this.owner.this$0.orderSn);
  }
}
