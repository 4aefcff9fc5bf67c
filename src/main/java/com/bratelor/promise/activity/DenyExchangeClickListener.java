package com.bratelor.promise.activity;

import android.view.View;

/**
 * Rejects the exchange for the outer activity's order, using the bottom layout's context.
 */
public final class DenyExchangeClickListener implements View.OnClickListener {
  public final NewOrderDetailActivity$4 owner;

  public DenyExchangeClickListener(NewOrderDetailActivity$4 owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    this.owner.this$0.exchangeDeny(this.owner.this$0.bottomLayout.getContext(), this.owner.this$0.orderSn);
  }
}
