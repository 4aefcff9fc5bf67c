/*
 * Forwards a refund fail tap on a buying order row to the adapter's refundFail with the context of
 * the row's bottom layout and only the order serial number, not the whole order object.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class RefundFailClickListener2 implements View.OnClickListener {
    public final MyBuyingOrderAdapter owner;
    public final MyBuyingOrderAdapter.MyViewHolder holder;
    public final ProductOrderInfo orderInfo;

    public RefundFailClickListener2(MyBuyingOrderAdapter owner, MyBuyingOrderAdapter.MyViewHolder holder, ProductOrderInfo orderInfo) {
        this.owner = owner;
        this.holder = holder;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onClick(View view) {
        this.owner.refundFail(this.holder.bottomLayout.getContext(), this.orderInfo.getOrderSn());
    }
}
