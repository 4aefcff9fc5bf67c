/*
 * Forwards a continue pay tap to the adapter's continuePay with the row's bottom layout view
 * itself, the value 0 and the row's order; unlike the other order actions, it passes a view, not a
 * context.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class ContinuePayClickListener implements View.OnClickListener {
    public final MyBuyingOrderAdapter owner;
    public final MyBuyingOrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public ContinuePayClickListener(MyBuyingOrderAdapter owner, MyBuyingOrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.owner = owner;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onClick(View view) {
        this.owner.continuePay(this.holder.bottomLayout, 0, this.orderInfo);
    }
}
