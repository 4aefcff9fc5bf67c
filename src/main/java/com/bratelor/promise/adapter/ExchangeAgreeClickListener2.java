/*
 * Forwards an exchange agree tap on a buying order row to the adapter's exchangeAgree, passing the
 * row's order and the context of its bottom layout; the listener keeps no state beyond what it was
 * built with.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class ExchangeAgreeClickListener2 implements View.OnClickListener {
    public final MyBuyingOrderAdapter owner;
    public final MyBuyingOrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public ExchangeAgreeClickListener2(MyBuyingOrderAdapter owner, MyBuyingOrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.owner = owner;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onClick(View view) {
        this.owner.exchangeAgree(this.holder.bottomLayout.getContext(), this.orderInfo);
    }
}
