/*
 * Forwards a click to the activity's exchangeCancel, reading bottomLayout's context and orderSn
 * when the click happens, so values set on the activity after construction are the ones used.
 */
package com.bratelor.promise.activity;

import android.view.View;

/**
 * Cancels the exchange request for the owning activity's order, using the bottom layout's context.
 */
public final class ExchangeCancelClickListener implements View.OnClickListener {
  public final NewOrderDetailActivity owner;

  public ExchangeCancelClickListener(NewOrderDetailActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    this.owner.exchangeCancel(this.owner.bottomLayout.getContext(), this.owner.orderSn);
  }
}
