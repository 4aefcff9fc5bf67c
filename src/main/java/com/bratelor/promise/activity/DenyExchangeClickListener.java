package com.bratelor.promise.activity;

import android.view.View;

/**
 * Rejects the exchange for the owning activity's order, using the bottom layout's context.
 */
public final class DenyExchangeClickListener implements View.OnClickListener {
  public final NewOrderDetailActivity owner;

  public DenyExchangeClickListener(NewOrderDetailActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    this.owner.exchangeDeny(this.owner.bottomLayout.getContext(), this.owner.orderSn);
  }
}
