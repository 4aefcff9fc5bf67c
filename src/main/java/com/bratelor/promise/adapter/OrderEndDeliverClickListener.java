/*
 * Forwards an end delivery tap on a buying order row to the adapter's orderEndDeliver, passing the
 * row's order and the context of its bottom layout; the delivery handling itself lives in the
 * adapter.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class OrderEndDeliverClickListener implements View.OnClickListener {
    public final MyBuyingOrderAdapter owner;
    public final MyBuyingOrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public OrderEndDeliverClickListener(MyBuyingOrderAdapter owner, MyBuyingOrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.owner = owner;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onClick(View view) {
        this.owner.orderEndDeliver(this.holder.bottomLayout.getContext(), this.orderInfo);
    }
}
