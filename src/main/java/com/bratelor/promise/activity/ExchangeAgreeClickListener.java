/*
 * Click handler that forwards to the detail screen's exchangeAgree, using the bottom layout's
 * context and the screen's current order number.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class ExchangeAgreeClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity owner;

    @Override
    public final void onClick(View view) {

        this.owner.exchangeAgree(this.owner.bottomLayout.getContext(), this.owner.orderSn);
    }

    public ExchangeAgreeClickListener(NewOrderDetailActivity owner) {
        this.owner = owner;
    }
}
