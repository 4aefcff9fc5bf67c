/*
 * Forwards a view click to orderEndDeliver on the activity given at construction; the listener
 * keeps that reference for its whole life and holds no other state.
 */
package com.bratelor.promise.activity;

import android.view.View;

/**
 * Click handler that calls orderEndDeliver on the owning NewOrderDetailActivity.
 */
public final class EndDeliverClickListener implements View.OnClickListener {
  public final NewOrderDetailActivity owner;

  public EndDeliverClickListener(NewOrderDetailActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.orderEndDeliver();
  }
}
