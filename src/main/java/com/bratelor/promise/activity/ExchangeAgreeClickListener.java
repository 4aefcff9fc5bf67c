package com.bratelor.promise.activity;

import android.view.View;

/**
 * Runs exchangeAgree for the owner's order, using the bottom layout's context.
 */
public final class ExchangeAgreeClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity$4 owner;

    @Override
    public final void onClick(View view) {

        this.owner.activity.exchangeAgree(this.owner.activity.bottomLayout.getContext(), this.owner.activity.orderSn);
    }

    public ExchangeAgreeClickListener(NewOrderDetailActivity$4 owner) {
        this.owner = owner;
    }
}
